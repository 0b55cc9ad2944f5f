/*
 * Concrete tool main binding; its constructor forwards the root with zero local fields and nothing
 * else.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentToolMainBindingImpl extends FragmentToolMainBinding {
    public FragmentToolMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

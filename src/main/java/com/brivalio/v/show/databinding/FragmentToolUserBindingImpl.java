/*
 * Concrete tool user binding whose constructor only forwards the root with zero local fields.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentToolUserBindingImpl extends FragmentToolUserBinding {
    public FragmentToolUserBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

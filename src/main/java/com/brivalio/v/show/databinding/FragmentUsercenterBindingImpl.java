/*
 * Concrete user center binding that calls the base constructor with zero local fields and binds
 * nothing.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentUsercenterBindingImpl extends FragmentUsercenterBinding {
    public FragmentUsercenterBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

/*
 * Concrete tool settings binding that only passes its root and zero local fields to the base
 * class.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentToolSettingBindingImpl extends FragmentToolSettingBinding {
    public FragmentToolSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

/*
 * Concrete CP test binding that only calls the base constructor with zero local fields.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentTestCpBindingImpl extends FragmentTestCpBinding {
    public FragmentTestCpBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

/*
 * Binds that layout with no view lookups and zero observable fields, leaving only the root
 * reachable.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentOneworldBindingImpl extends FragmentOneworldBinding {
    public FragmentOneworldBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

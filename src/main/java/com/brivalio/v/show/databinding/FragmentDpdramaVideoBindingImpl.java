/*
 * Binds that layout with no view lookups and zero observable fields, keeping just the root through
 * the base class.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentDpdramaVideoBindingImpl extends FragmentDpdramaVideoBinding {
    public FragmentDpdramaVideoBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

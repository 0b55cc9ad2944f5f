/*
 * Binds the news type list layout with no view lookups and zero observable fields, keeping only
 * the root via the base.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentNewsTypeListBindingImpl extends FragmentNewsTypeListBinding {
    public FragmentNewsTypeListBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

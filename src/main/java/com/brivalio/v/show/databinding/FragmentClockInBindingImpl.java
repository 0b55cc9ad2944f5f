/*
 * Builds the empty binding for a root view and observes no fields.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentClockInBindingImpl extends FragmentClockInBinding {
    public FragmentClockInBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

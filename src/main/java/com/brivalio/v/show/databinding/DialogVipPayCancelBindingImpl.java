/*
 * Builds the empty binding for a root view with zero observable fields.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogVipPayCancelBindingImpl extends DialogVipPayCancelBinding {
    public DialogVipPayCancelBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

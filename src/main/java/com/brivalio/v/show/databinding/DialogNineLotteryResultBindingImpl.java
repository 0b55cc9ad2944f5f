/*
 * Creates the field-less binding from a root view; it does no lookups and observes nothing.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogNineLotteryResultBindingImpl extends DialogNineLotteryResultBinding {
    public DialogNineLotteryResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

/*
 * Builds the field-less binding from a root view and declares zero observable fields, so nothing
 * is ever rebound.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogLevelUpgradeAccBindingImpl extends DialogLevelUpgradeAccBinding {
    public DialogLevelUpgradeAccBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

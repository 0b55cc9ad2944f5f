/*
 * Concrete withdraw item binding that forwards its root and zero local fields to the base class.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemWithdrawBindingImpl extends ItemWithdrawBinding {
    public ItemWithdrawBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

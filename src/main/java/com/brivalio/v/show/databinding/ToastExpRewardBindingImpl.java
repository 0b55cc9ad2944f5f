/*
 * Concrete binding for the toast layout; it passes zero observable local fields to its base and
 * binds no views itself.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ToastExpRewardBindingImpl extends ToastExpRewardBinding {
    public ToastExpRewardBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

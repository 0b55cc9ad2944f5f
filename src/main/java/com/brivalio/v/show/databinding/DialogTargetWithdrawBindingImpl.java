package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogTargetWithdrawBindingImpl extends DialogTargetWithdrawBinding {
    public DialogTargetWithdrawBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogWithdrawSuccessBindingImpl extends DialogWithdrawSuccessBinding {
    public DialogWithdrawSuccessBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogWithdrawUnLoginBindingImpl extends DialogWithdrawUnLoginBinding {
    public DialogWithdrawUnLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

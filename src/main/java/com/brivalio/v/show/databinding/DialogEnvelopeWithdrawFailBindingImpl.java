package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogEnvelopeWithdrawFailBindingImpl extends DialogEnvelopeWithdrawFailBinding {
    public DialogEnvelopeWithdrawFailBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

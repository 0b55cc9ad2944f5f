package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogEnvelopeRewardResultBindingImpl extends DialogEnvelopeRewardResultBinding {
    public DialogEnvelopeRewardResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

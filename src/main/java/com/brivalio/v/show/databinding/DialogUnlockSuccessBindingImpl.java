package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogUnlockSuccessBindingImpl extends DialogUnlockSuccessBinding {
    public DialogUnlockSuccessBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

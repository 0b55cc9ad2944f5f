package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogNewNewerSignInBindingImpl extends DialogNewNewerSignInBinding {
    public DialogNewNewerSignInBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogUserSignInBalanceBindingImpl extends DialogUserSignInBalanceBinding {
    public DialogUserSignInBalanceBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

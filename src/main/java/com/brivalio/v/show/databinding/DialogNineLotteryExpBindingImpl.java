package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogNineLotteryExpBindingImpl extends DialogNineLotteryExpBinding {
    public DialogNineLotteryExpBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayoutHomeWithdrawLevelBarBindingImpl extends LayoutHomeWithdrawLevelBarBinding {
    public LayoutHomeWithdrawLevelBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogLevelExpProgressBindingImpl extends DialogLevelExpProgressBinding {
    public DialogLevelExpProgressBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogDramaUnlockIaaBindingImpl extends DialogDramaUnlockIaaBinding {
    public DialogDramaUnlockIaaBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

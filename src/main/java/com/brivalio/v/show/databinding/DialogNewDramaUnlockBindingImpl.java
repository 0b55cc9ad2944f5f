package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogNewDramaUnlockBindingImpl extends DialogNewDramaUnlockBinding {
    public DialogNewDramaUnlockBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

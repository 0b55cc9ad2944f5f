package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogDramaCircleRedBindingImpl extends DialogDramaCircleRedBinding {
    public DialogDramaCircleRedBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

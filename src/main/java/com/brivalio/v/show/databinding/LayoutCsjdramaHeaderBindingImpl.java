package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayoutCsjdramaHeaderBindingImpl extends LayoutCsjdramaHeaderBinding {
    public LayoutCsjdramaHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

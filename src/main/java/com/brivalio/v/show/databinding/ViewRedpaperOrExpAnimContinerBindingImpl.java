package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ViewRedpaperOrExpAnimContinerBindingImpl extends ViewRedpaperOrExpAnimContinerBinding {
    public ViewRedpaperOrExpAnimContinerBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

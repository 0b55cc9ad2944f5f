package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemNineLotteryGridBindingImpl extends ItemNineLotteryGridBinding {
    public ItemNineLotteryGridBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemNineLotteryGridBinding extends ViewDataBinding {
    protected ItemNineLotteryGridBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}

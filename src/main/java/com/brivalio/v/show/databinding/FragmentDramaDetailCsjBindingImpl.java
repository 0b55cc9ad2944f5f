package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentDramaDetailCsjBindingImpl extends FragmentDramaDetailCsjBinding {
    public FragmentDramaDetailCsjBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentDpdramaVideo2BindingImpl extends FragmentDpdramaVideo2Binding {
    public FragmentDpdramaVideo2BindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

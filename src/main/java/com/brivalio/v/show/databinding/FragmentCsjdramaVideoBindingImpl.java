package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentCsjdramaVideoBindingImpl extends FragmentCsjdramaVideoBinding {
    public FragmentCsjdramaVideoBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentDramaSearchContentBindingImpl extends FragmentDramaSearchContentBinding {
    public FragmentDramaSearchContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

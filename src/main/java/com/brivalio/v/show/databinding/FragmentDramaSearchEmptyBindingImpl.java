package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentDramaSearchEmptyBindingImpl extends FragmentDramaSearchEmptyBinding {
    public FragmentDramaSearchEmptyBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

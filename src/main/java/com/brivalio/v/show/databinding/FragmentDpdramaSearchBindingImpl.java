package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentDpdramaSearchBindingImpl extends FragmentDpdramaSearchBinding {
    public FragmentDpdramaSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

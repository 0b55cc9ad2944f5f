package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentDpClassifyDramaListBindingImpl extends FragmentDpClassifyDramaListBinding {
    public FragmentDpClassifyDramaListBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

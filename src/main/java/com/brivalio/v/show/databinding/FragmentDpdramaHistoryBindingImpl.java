package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentDpdramaHistoryBindingImpl extends FragmentDpdramaHistoryBinding {
    public FragmentDpdramaHistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

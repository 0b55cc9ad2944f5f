package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentRedPaperDialogBindingImpl extends FragmentRedPaperDialogBinding {
    public FragmentRedPaperDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

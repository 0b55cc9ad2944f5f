/*
 * Concrete classify item binding whose constructor forwards the root with zero local fields and
 * nothing else.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemClassifyDpdramaBindingImpl extends ItemClassifyDpdramaBinding {
    public ItemClassifyDpdramaBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

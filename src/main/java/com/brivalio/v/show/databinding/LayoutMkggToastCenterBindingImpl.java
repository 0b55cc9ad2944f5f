/*
 * Concrete Mkgg toast binding whose constructor forwards the root with zero local fields and
 * nothing more.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayoutMkggToastCenterBindingImpl extends LayoutMkggToastCenterBinding {
    public LayoutMkggToastCenterBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

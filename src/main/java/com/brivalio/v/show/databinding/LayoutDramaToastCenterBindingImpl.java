/*
 * Concrete centered drama toast binding; it only hands its root and zero local fields upward.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayoutDramaToastCenterBindingImpl extends LayoutDramaToastCenterBinding {
    public LayoutDramaToastCenterBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

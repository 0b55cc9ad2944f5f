/*
 * Concrete banner binding that builds its base with the root view and zero observable local
 * fields, binding nothing else.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ViewKsDramaBannerBindingImpl extends ViewKsDramaBannerBinding {
    public ViewKsDramaBannerBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

/*
 * Creates that binding over its root, with no views looked up and no observed fields.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class AddMoneyAnimBindingImpl extends AddMoneyAnimBinding {
    public AddMoneyAnimBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

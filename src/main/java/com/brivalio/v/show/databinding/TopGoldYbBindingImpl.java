/*
 * Concrete binding that constructs its abstract base with the given root and no observable local
 * fields.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class TopGoldYbBindingImpl extends TopGoldYbBinding {
    public TopGoldYbBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

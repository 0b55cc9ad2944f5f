/*
 * Concrete quiz fragment binding that builds its base with the root view and zero observable local
 * fields.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ToolFragmentQuizBindingImpl extends ToolFragmentQuizBinding {
    public ToolFragmentQuizBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

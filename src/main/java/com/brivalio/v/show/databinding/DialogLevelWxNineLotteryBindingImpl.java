/*
 * Creates the binding for a given root with zero observable fields; no view lookups are done.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogLevelWxNineLotteryBindingImpl extends DialogLevelWxNineLotteryBinding {
    public DialogLevelWxNineLotteryBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

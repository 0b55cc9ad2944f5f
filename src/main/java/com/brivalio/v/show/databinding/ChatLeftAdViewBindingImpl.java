/*
 * Creates that binding over its root, observing no fields and looking up no views.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ChatLeftAdViewBindingImpl extends ChatLeftAdViewBinding {
    public ChatLeftAdViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

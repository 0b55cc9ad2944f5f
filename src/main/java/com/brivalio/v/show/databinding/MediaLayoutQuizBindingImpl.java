/*
 * Concrete media quiz binding that only passes its root and zero local fields to the base class.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class MediaLayoutQuizBindingImpl extends MediaLayoutQuizBinding {
    public MediaLayoutQuizBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

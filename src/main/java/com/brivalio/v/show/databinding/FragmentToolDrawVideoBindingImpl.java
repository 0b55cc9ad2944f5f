/*
 * Concrete draw-video binding that hands its root to the base class and binds no views or
 * variables.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentToolDrawVideoBindingImpl extends FragmentToolDrawVideoBinding {
    public FragmentToolDrawVideoBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

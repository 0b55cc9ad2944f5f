/*
 * Concrete web make-money binding that forwards its root to the base class and binds nothing else.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentWebMakeMoneyBindingImpl extends FragmentWebMakeMoneyBinding {
    public FragmentWebMakeMoneyBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

/*
 * Concrete user settings binding; it only hands the root and a zero local field count upward.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentUsersettingBindingImpl extends FragmentUsersettingBinding {
    public FragmentUsersettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

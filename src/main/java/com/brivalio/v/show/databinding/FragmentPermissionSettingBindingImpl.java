/*
 * Binds the permission setting layout with no view lookups and zero observable fields; getRoot
 * gives the only view.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentPermissionSettingBindingImpl extends FragmentPermissionSettingBinding {
    public FragmentPermissionSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

/*
 * Concrete withdrawal record binding that only forwards its root and zero local fields to the base
 * class.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentWithdrawalRecordBindingImpl extends FragmentWithdrawalRecordBinding {
    public FragmentWithdrawalRecordBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

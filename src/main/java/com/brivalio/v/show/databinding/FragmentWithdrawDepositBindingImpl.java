/*
 * Concrete withdraw deposit binding whose constructor passes the root with zero local fields and
 * does nothing more.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentWithdrawDepositBindingImpl extends FragmentWithdrawDepositBinding {
    public FragmentWithdrawDepositBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

/*
 * Finds one view by id and shows or hides it whenever the withdraw-success flag is set.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.brivalio.v.show.R;

public class DialogMakePaymentBindingImpl extends DialogMakePaymentBinding {
    /**
     * Private and not exposed, so visibility changes only go through setWithdrawSuccess.
     */
    private final View successTv;

    public DialogMakePaymentBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        successTv = root.findViewById(R.id.successTv);
    }

    @Override
    public void setWithdrawSuccess(Boolean withdrawSuccess) {
        mWithdrawSuccess = withdrawSuccess;
        // Boolean.TRUE.equals treats null and false alike, so both give GONE, and a null never
        // gets unboxed. For example, null and false hide the view, and true shows it.
        successTv.setVisibility(Boolean.TRUE.equals(withdrawSuccess) ? View.VISIBLE : View.GONE);
    }
}

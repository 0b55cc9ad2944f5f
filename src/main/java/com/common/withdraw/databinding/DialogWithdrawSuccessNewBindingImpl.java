/*
 * Binds the withdraw-success layout by finding its six text views by ID under root, with no
 * observable fields.
 */
package com.common.withdraw.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.common.withdraw.R;

public class DialogWithdrawSuccessNewBindingImpl extends DialogWithdrawSuccessNewBinding {
    public DialogWithdrawSuccessNewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Argument order follows the base constructor: cancel, confirm, the two descriptions,
        // money, then unit.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.cancelTv),
                root.findViewById(R.id.confirmTv),
                root.findViewById(R.id.desc1Tv),
                root.findViewById(R.id.desc2Tv),
                root.findViewById(R.id.moneyTv),
                root.findViewById(R.id.moneyUnitTv));
    }
}

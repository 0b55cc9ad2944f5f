/*
 * Builds the bind-payment binding by looking up each of its five views by ID under root, with no
 * observable fields (count 0).
 */
package com.common.withdraw.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.common.withdraw.R;

public class DialogWithdrawBindPayBindingImpl extends DialogWithdrawBindPayBinding {
    public DialogWithdrawBindPayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A missing ID leaves that field null.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.layCancelTv),
                root.findViewById(R.id.layConfirmTv),
                root.findViewById(R.id.layContentTv),
                root.findViewById(R.id.layPayIconIv),
                root.findViewById(R.id.layTitleTv));
    }
}

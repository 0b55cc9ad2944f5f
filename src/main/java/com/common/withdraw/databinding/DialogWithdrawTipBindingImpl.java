/*
 * Builds the tip dialog binding from four views found by ID under root, with zero observable
 * fields.
 */
package com.common.withdraw.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.common.withdraw.R;

public class DialogWithdrawTipBindingImpl extends DialogWithdrawTipBinding {
    public DialogWithdrawTipBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Views go in base-constructor order: confirm, description, secondary, title.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.confirmTv),
                root.findViewById(R.id.descTv),
                root.findViewById(R.id.secondaryTv),
                root.findViewById(R.id.titleTv));
    }
}

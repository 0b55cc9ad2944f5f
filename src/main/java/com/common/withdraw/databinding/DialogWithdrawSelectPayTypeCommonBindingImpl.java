/*
 * Finds the six pay-type dialog views by ID under root and passes them, with zero observable
 * fields, to the base constructor in its parameter order.
 */
package com.common.withdraw.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.common.withdraw.R;

public class DialogWithdrawSelectPayTypeCommonBindingImpl extends DialogWithdrawSelectPayTypeCommonBinding {
    public DialogWithdrawSelectPayTypeCommonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // An ID absent from the layout gives a null field rather than an error here.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.layAliPayTypeCheckIv),
                root.findViewById(R.id.layCancelTv),
                root.findViewById(R.id.layConfirmTv),
                root.findViewById(R.id.layPayTypeAli),
                root.findViewById(R.id.layPayTypeWechat),
                root.findViewById(R.id.layWechatPayTypeCheckIv));
    }
}

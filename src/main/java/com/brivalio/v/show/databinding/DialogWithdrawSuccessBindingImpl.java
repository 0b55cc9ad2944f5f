/*
 * Resolves the four views by id from the given root and hands them to the base constructor.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.brivalio.v.show.R;

public class DialogWithdrawSuccessBindingImpl extends DialogWithdrawSuccessBinding {
    public DialogWithdrawSuccessBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 0 tells ViewDataBinding to track no observable fields.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.closeTv),
                root.findViewById(R.id.moneyTv),
                root.findViewById(R.id.descTv),
                root.findViewById(R.id.okBtn));
    }
}

/*
 * Looks up the five views by id in the inflated root and forwards them to the base class in
 * parameter order.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.brivalio.v.show.R;

public class DialogWithdrawFailBindingImpl extends DialogWithdrawFailBinding {
    public DialogWithdrawFailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 0 observable fields; findViewById returns null for any id the layout lacks.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.actionTv),
                root.findViewById(R.id.closeIv),
                root.findViewById(R.id.contentTv),
                root.findViewById(R.id.moneyTv),
                root.findViewById(R.id.titleTv));
    }
}

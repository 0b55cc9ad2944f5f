/*
 * Looks up the two views by id in the given root and forwards them to the base class.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.brivalio.v.show.R;

public class DialogTargetWithdrawBindingImpl extends DialogTargetWithdrawBinding {
    public DialogTargetWithdrawBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 0 observable fields; a missing id leaves that field null.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.closeTv),
                root.findViewById(R.id.withdrawBtn));
    }
}

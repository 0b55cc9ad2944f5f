/*
 * Looks up the seven views by id in the root and forwards them to the base class in constructor
 * order.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.brivalio.v.show.R;

public class DialogWithdrawUnLoginBindingImpl extends DialogWithdrawUnLoginBinding {
    public DialogWithdrawUnLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 0 observable fields; an id absent from the layout leaves the matching field null.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.adContainer),
                root.findViewById(R.id.agreeCheckbox),
                root.findViewById(R.id.closeButton),
                root.findViewById(R.id.confirmButton),
                root.findViewById(R.id.protocolText),
                root.findViewById(R.id.tipView),
                root.findViewById(R.id.titleText));
    }
}

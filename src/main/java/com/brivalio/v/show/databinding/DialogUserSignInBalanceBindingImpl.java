/*
 * Finds the three views by id in the root and passes them in constructor order.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.brivalio.v.show.R;

public class DialogUserSignInBalanceBindingImpl extends DialogUserSignInBalanceBinding {
    public DialogUserSignInBalanceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 0 observable fields; a missing id gives a null field.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.moneyTv),
                root.findViewById(R.id.balanceTv),
                root.findViewById(R.id.okBtn));
    }
}

/*
 * Keeps references to three text views of a balance dialog, set once by the subclass through the
 * constructor.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogUserSignInBalanceBinding extends ViewDataBinding {
    public final TextView moneyTv;
    public final TextView balanceTv;
    public final TextView okBtn;

    /**
     * All three are TextView, so only argument order ties each view to moneyTv, balanceTv or
     * okBtn.
     */
    protected DialogUserSignInBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView moneyTv, TextView balanceTv, TextView okBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.moneyTv = moneyTv;
        this.balanceTv = balanceTv;
        this.okBtn = okBtn;
    }
}

/*
 * Base binding for the new withdraw-success dialog: amount and unit texts, two description lines
 * and cancel and confirm texts, each kept in a final field set by the constructor.
 */
package com.common.withdraw.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogWithdrawSuccessNewBinding extends ViewDataBinding {
    public final TextView cancelTv;
    public final TextView confirmTv;
    public final TextView desc1Tv;
    public final TextView desc2Tv;
    public final TextView moneyTv;
    public final TextView moneyUnitTv;

    /**
     * The constructor does no lookups; ViewDataBinding receives the component, root and field
     * count unchanged.
     */
    protected DialogWithdrawSuccessNewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView cancelTv, TextView confirmTv, TextView desc1Tv, TextView desc2Tv, TextView moneyTv, TextView moneyUnitTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelTv = cancelTv;
        this.confirmTv = confirmTv;
        this.desc1Tv = desc1Tv;
        this.desc2Tv = desc2Tv;
        this.moneyTv = moneyTv;
        this.moneyUnitTv = moneyUnitTv;
    }
}

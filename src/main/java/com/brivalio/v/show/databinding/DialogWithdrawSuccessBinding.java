/*
 * Keeps references to four text views of a success dialog, filled once by the subclass through the
 * protected constructor.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogWithdrawSuccessBinding extends ViewDataBinding {
    public final TextView closeTv;
    public final TextView moneyTv;
    public final TextView descTv;
    public final TextView okBtn;

    /**
     * All four are TextView, so only argument position decides which field gets which view.
     */
    protected DialogWithdrawSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView closeTv, TextView moneyTv, TextView descTv, TextView okBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeTv = closeTv;
        this.moneyTv = moneyTv;
        this.descTv = descTv;
        this.okBtn = okBtn;
    }
}

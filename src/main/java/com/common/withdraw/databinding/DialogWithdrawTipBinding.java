/*
 * Base binding for the withdraw tip dialog: title, description, a secondary text and a confirm
 * text, stored once in final fields by the constructor.
 */
package com.common.withdraw.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogWithdrawTipBinding extends ViewDataBinding {
    public final TextView confirmTv;
    public final TextView descTv;
    public final TextView secondaryTv;
    public final TextView titleTv;

    /**
     * ViewDataBinding gets the component, root and field count as passed.
     */
    protected DialogWithdrawTipBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView confirmTv, TextView descTv, TextView secondaryTv, TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmTv = confirmTv;
        this.descTv = descTv;
        this.secondaryTv = secondaryTv;
        this.titleTv = titleTv;
    }
}

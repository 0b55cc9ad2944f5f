/*
 * Keeps references to two text views of a dialog, set once through the constructor by the concrete
 * subclass.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogTargetWithdrawBinding extends ViewDataBinding {
    public final TextView closeTv;
    public final TextView withdrawBtn;

    /**
     * Both are TextView, so swapping the arguments would compile but bind each field to the other
     * view.
     */
    protected DialogTargetWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView closeTv, TextView withdrawBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeTv = closeTv;
        this.withdrawBtn = withdrawBtn;
    }
}

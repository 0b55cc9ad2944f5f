/*
 * Keeps references to two text views of a dialog, filled once by the subclass through the
 * constructor.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogNineLotteryExpBinding extends ViewDataBinding {
    public final TextView tvConfirm;
    public final TextView tvExp;

    /**
     * Both views are TextView, so the argument position alone decides which one is tvConfirm and
     * which is tvExp.
     */
    protected DialogNineLotteryExpBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvConfirm, TextView tvExp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvConfirm = tvConfirm;
        this.tvExp = tvExp;
    }
}

/*
 * Keeps references to a failure dialog's four text views and one image view, set once through the
 * constructor by the subclass.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogWithdrawFailBinding extends ViewDataBinding {
    public final TextView actionTv;
    /**
     * The only ImageView here, so callers set an image or a click listener on it rather than text.
     */
    public final ImageView closeIv;
    public final TextView contentTv;
    public final TextView moneyTv;
    public final TextView titleTv;

    /**
     * Four of the five parameters are TextView, so argument order has to match this list exactly.
     */
    protected DialogWithdrawFailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView actionTv, ImageView closeIv, TextView contentTv, TextView moneyTv, TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionTv = actionTv;
        this.closeIv = closeIv;
        this.contentTv = contentTv;
        this.moneyTv = moneyTv;
        this.titleTv = titleTv;
    }
}

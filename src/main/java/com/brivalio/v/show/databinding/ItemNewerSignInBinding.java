/*
 * Abstract binding for a newer sign-in list item, exposing its day and money text views for
 * callers to fill.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemNewerSignInBinding extends ViewDataBinding {
    public final TextView dayTv;
    public final TextView moneyTv;

    /**
     * Both views come from the subclass lookup.
     */
    protected ItemNewerSignInBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView dayTv, TextView moneyTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dayTv = dayTv;
        this.moneyTv = moneyTv;
    }
}

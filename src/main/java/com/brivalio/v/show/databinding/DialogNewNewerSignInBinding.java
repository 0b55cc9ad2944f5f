/*
 * Keeps references to a dialog's close text, title text, a grid layout and a button text. The
 * subclass resolves them by id and passes them in.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogNewNewerSignInBinding extends ViewDataBinding {
    public final TextView closeTv;
    public final TextView titleTv;
    /**
     * A GridLayout, so callers can add or read its child cells at runtime; the binding itself does
     * not fill it.
     */
    public final GridLayout dayGrid;
    public final TextView signBtn;

    protected DialogNewNewerSignInBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView closeTv, TextView titleTv, GridLayout dayGrid, TextView signBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeTv = closeTv;
        this.titleTv = titleTv;
        this.dayGrid = dayGrid;
        this.signBtn = signBtn;
    }
}

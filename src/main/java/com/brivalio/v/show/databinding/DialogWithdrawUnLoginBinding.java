/*
 * Keeps references to a dialog's container layout, an agreement check box and five text views. The
 * subclass resolves them by id and passes them in. Callers read the check box and attach listeners
 * and content through these public final fields.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogWithdrawUnLoginBinding extends ViewDataBinding {
    /**
     * A FrameLayout is a ViewGroup, so other code can add child views to it at runtime.
     */
    public final FrameLayout adContainer;
    /**
     * Callers read the checked state from this field; the binding does not store or observe it.
     */
    public final CheckBox agreeCheckbox;
    public final TextView closeButton;
    public final TextView confirmButton;
    public final TextView protocolText;
    public final TextView tipView;
    public final TextView titleText;

    /**
     * Five parameters are TextView, so a swapped argument would compile and quietly bind the wrong
     * view.
     */
    protected DialogWithdrawUnLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout adContainer, CheckBox agreeCheckbox, TextView closeButton, TextView confirmButton, TextView protocolText, TextView tipView, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.agreeCheckbox = agreeCheckbox;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.protocolText = protocolText;
        this.tipView = tipView;
        this.titleText = titleText;
    }
}

/*
 * Keeps direct references to the views of a login-style dialog: a container layout, an agreement
 * check box and five text views. The concrete subclass resolves them and passes them to the
 * constructor. Callers read the check box state and attach listeners through these public final
 * fields.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogLoginBinding extends ViewDataBinding {
    /**
     * A FrameLayout is a ViewGroup, so other code can add child views to it at runtime.
     */
    public final FrameLayout adContainer;
    /**
     * Callers can read isChecked() from this field; the binding neither stores nor observes the
     * checked state.
     */
    public final CheckBox agreeCheckBox;
    public final TextView agreementText;
    public final TextView ivClose;
    public final TextView moneyText;
    public final TextView tvLogin;
    public final TextView tvTips;

    protected DialogLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout adContainer, CheckBox agreeCheckBox, TextView agreementText, TextView ivClose, TextView moneyText, TextView tvLogin, TextView tvTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.agreeCheckBox = agreeCheckBox;
        this.agreementText = agreementText;
        this.ivClose = ivClose;
        this.moneyText = moneyText;
        this.tvLogin = tvLogin;
        this.tvTips = tvTips;
    }
}

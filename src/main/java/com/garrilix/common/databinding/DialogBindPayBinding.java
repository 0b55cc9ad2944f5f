/*
 * Holds the five views of dialog_bind_pay as public final fields, so callers read them directly
 * instead of looking them up by id.
 */
package com.garrilix.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogBindPayBinding extends ViewDataBinding {
    public final TextView btnBind;
    public final ImageView ivDialog;
    public final TextView tlPhoneLogin;
    public final TextView tvTip;
    public final TextView tvTitle;

    /**
     * The subclass passes 0 local fields and the views it finds by id; a missing id would leave
     * that field null.
     */
    protected DialogBindPayBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnBind, ImageView ivDialog, TextView tlPhoneLogin, TextView tvTip, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBind = btnBind;
        this.ivDialog = ivDialog;
        this.tlPhoneLogin = tlPhoneLogin;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }
}

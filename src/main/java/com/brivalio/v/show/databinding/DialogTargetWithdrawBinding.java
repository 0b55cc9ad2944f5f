package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogTargetWithdrawBinding extends ViewDataBinding {
    public final TextView closeTv;
    public final EditText accountEt;
    public final TextView pasteTv;
    public final TextView withdrawBtn;

    protected DialogTargetWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView closeTv, EditText accountEt, TextView pasteTv, TextView withdrawBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeTv = closeTv;
        this.accountEt = accountEt;
        this.pasteTv = pasteTv;
        this.withdrawBtn = withdrawBtn;
    }
}

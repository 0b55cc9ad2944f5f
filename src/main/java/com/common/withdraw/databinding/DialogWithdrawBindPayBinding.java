/*
 * Base binding for the bind-payment dialog. It holds final references to the dialog's title,
 * content, cancel and confirm texts and its payment icon, set once by the constructor from the
 * views the subclass finds.
 */
package com.common.withdraw.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogWithdrawBindPayBinding extends ViewDataBinding {
    public final TextView layCancelTv;
    public final TextView layConfirmTv;
    public final TextView layContentTv;
    public final ImageView layPayIconIv;
    public final TextView layTitleTv;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged, and the views arrive in the order of the
     * parameters.
     */
    protected DialogWithdrawBindPayBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView layCancelTv, TextView layConfirmTv, TextView layContentTv, ImageView layPayIconIv, TextView layTitleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layCancelTv = layCancelTv;
        this.layConfirmTv = layConfirmTv;
        this.layContentTv = layContentTv;
        this.layPayIconIv = layPayIconIv;
        this.layTitleTv = layTitleTv;
    }
}

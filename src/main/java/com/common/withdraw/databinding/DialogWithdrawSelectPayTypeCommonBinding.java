/*
 * Base binding for choosing a withdraw payment type. It has two rows, one for Alipay and one for
 * WeChat, each with a check text, plus cancel and confirm texts. The constructor stores each view
 * once in a final field, and the subclass supplies them.
 */
package com.common.withdraw.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogWithdrawSelectPayTypeCommonBinding extends ViewDataBinding {
    public final TextView layAliPayTypeCheckIv;
    public final TextView layCancelTv;
    public final TextView layConfirmTv;
    public final LinearLayout layPayTypeAli;
    public final LinearLayout layPayTypeWechat;
    public final TextView layWechatPayTypeCheckIv;

    /**
     * Parameter order matters: the subclass passes the views by position, so any reordering here
     * must be matched there.
     */
    protected DialogWithdrawSelectPayTypeCommonBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView layAliPayTypeCheckIv, TextView layCancelTv, TextView layConfirmTv, LinearLayout layPayTypeAli, LinearLayout layPayTypeWechat, TextView layWechatPayTypeCheckIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layAliPayTypeCheckIv = layAliPayTypeCheckIv;
        this.layCancelTv = layCancelTv;
        this.layConfirmTv = layConfirmTv;
        this.layPayTypeAli = layPayTypeAli;
        this.layPayTypeWechat = layPayTypeWechat;
        this.layWechatPayTypeCheckIv = layWechatPayTypeCheckIv;
    }
}

/*
 * Implements the payout-failed binding. The pay type picks the title and whether the agreement row
 * shows, the checkbox and isChecked mirror each other, and two buttons report to the listener.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.brivalio.v.show.R;
import com.brivalio.v.show.plays.dialog.EnvelopeWithdrawFailDialog.PopupClickListener;

public class DialogEnvelopeWithdrawFailBindingImpl extends DialogEnvelopeWithdrawFailBinding {
    private final TextView tvTitle;
    private final CheckBox cbAgree;

    public DialogEnvelopeWithdrawFailBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.ad_container), root.findViewById(R.id.protocol_text));
        tvTitle = root.findViewById(R.id.tv_title);
        cbAgree = root.findViewById(R.id.cb_agree);
        // Two-way: the box's state goes back into isChecked.
        cbAgree.setOnCheckedChangeListener((box, checked) -> mIsChecked = checked);
    }

    @Override
    public void setListener(PopupClickListener listener) {
        mListener = listener;
        // Both buttons are looked up in the root on each call, and each new call replaces the old
        // listeners.
        getRoot().findViewById(R.id.tv_confirm).setOnClickListener(v -> listener.onConfirmClick());
        getRoot().findViewById(R.id.iv_close).setOnClickListener(v -> listener.onCloseClick());
    }

    /** 1: WeChat, which alone asks for the agreement; else Alipay. */
    @Override
    public void setPayType(Integer payType) {
        mPayType = payType;
        // Unboxing happens only after the null check; a payType of 2 or null gives the Alipay
        // title and hides the agreement row.
        boolean wechat = payType != null && payType == 1;
        tvTitle.setText(wechat ? "微信打款失败" : "支付宝打款失败");
        getRoot().findViewById(R.id.layout_protocol).setVisibility(wechat ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setIsChecked(boolean isChecked) {
        mIsChecked = isChecked;
        // setChecked fires the listener above only when the state changes, and that writes the
        // same value into mIsChecked.
        cbAgree.setChecked(isChecked);
    }
}

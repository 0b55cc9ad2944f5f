/*
 * Declares the payout-failed dialog's binding: the ad container and protocol text, plus three
 * variables for the click listener, the pay type and the agreement state. The subclass implements
 * the setters and keeps mIsChecked in step with the checkbox, so getIsChecked reflects the user's
 * latest tap.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.plays.dialog.EnvelopeWithdrawFailDialog.PopupClickListener;

public abstract class DialogEnvelopeWithdrawFailBinding extends ViewDataBinding {
    public final FrameLayout adContainer;
    public final TextView protocolText;
    protected PopupClickListener mListener;
    /**
     * Nullable; the subclass treats null like any value other than 1.
     */
    protected Integer mPayType;
    protected boolean mIsChecked;

    protected DialogEnvelopeWithdrawFailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout adContainer, TextView protocolText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.protocolText = protocolText;
    }

    public abstract void setListener(PopupClickListener listener);

    public PopupClickListener getListener() {
        return mListener;
    }

    public abstract void setPayType(Integer payType);

    public Integer getPayType() {
        return mPayType;
    }

    public abstract void setIsChecked(boolean isChecked);

    public boolean getIsChecked() {
        return mIsChecked;
    }
}

/*
 * Declares the reward-result dialog's binding: one button and three variables, namely a listener,
 * an amount string and a claimed count. Each variable has an abstract setter that the subclass
 * implements and a getter that returns the stored value.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.plays.dialog.EnvelopeRewardResultDialog.RewardClickListener;

public abstract class DialogEnvelopeRewardResultBinding extends ViewDataBinding {
    public final View btn;
    protected RewardClickListener mListener;
    protected String mAmount;
    /**
     * A nullable Integer; the subclass prints it as given.
     */
    protected Integer mCount;

    protected DialogEnvelopeRewardResultBinding(Object _bindingComponent, View _root, int _localFieldCount, View btn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btn = btn;
    }

    public abstract void setListener(RewardClickListener listener);

    public RewardClickListener getListener() {
        return mListener;
    }

    public abstract void setAmount(String amount);

    public String getAmount() {
        return mAmount;
    }

    public abstract void setCount(Integer count);

    public Integer getCount() {
        return mCount;
    }
}

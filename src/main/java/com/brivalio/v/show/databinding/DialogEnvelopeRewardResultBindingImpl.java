/*
 * Implements the reward-result binding: it finds the amount and count texts itself and writes them
 * when those variables are set.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.brivalio.v.show.R;
import com.brivalio.v.show.plays.dialog.EnvelopeRewardResultDialog.RewardClickListener;

public class DialogEnvelopeRewardResultBindingImpl extends DialogEnvelopeRewardResultBinding {
    private final TextView tvAmount;
    private final TextView tvCount;

    public DialogEnvelopeRewardResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.btn));
        tvAmount = root.findViewById(R.id.tv_amount);
        tvCount = root.findViewById(R.id.tv_count);
    }

    @Override
    public void setListener(RewardClickListener listener) {
        mListener = listener;
        // A tap on the button continues through the listener passed in this call.
        btn.setOnClickListener(v -> listener.onContinueClick());
    }

    @Override
    public void setAmount(String amount) {
        mAmount = amount;
        // An amount of 0.3 shows as 0.3元.
        tvAmount.setText(amount + "元");
    }

    @Override
    public void setCount(Integer count) {
        mCount = count;
        // A count of 5 shows 已领取5个红包, meaning five red packets received.
        tvCount.setText("已领取" + count + "个红包");
    }
}

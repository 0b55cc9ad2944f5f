package com.ralrolio.common_business.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogNineLotteryProgressBinding extends ViewDataBinding {
    public final TextView btnClose;
    public final FrameLayout flAdContainer;
    public final ImageView ivConfirm;
    public final TextView tvLeftTimes;
    public final TextView tvVideoProgress;

    protected DialogNineLotteryProgressBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnClose, FrameLayout flAdContainer, ImageView ivConfirm, TextView tvLeftTimes, TextView tvVideoProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.flAdContainer = flAdContainer;
        this.ivConfirm = ivConfirm;
        this.tvLeftTimes = tvLeftTimes;
        this.tvVideoProgress = tvVideoProgress;
    }
}

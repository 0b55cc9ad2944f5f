/*
 * Abstract binding for the home withdraw-level bar. It exposes the lightning, red paper and avatar
 * images, the withdraw button, and the level, login and money texts. It also keeps the
 * WithdrawActions callback that subclasses receive in setWickBinding.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.brivalio.v.show.ui.view.JLWithdrawLevelView;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutHomeWithdrawLevelBarBinding extends ViewDataBinding {
    public final ImageView ivPositionLightning;
    public final ImageView ivRedpaper;
    public final ImageView rivAvatar;
    public final View tvBtnWithdraw;
    public final TextView withDrawLevel;
    public final TextView withDrawLoginTxt;
    public final TextView withDrawMoney;
    /**
     * Null until setWickBinding runs; getWickBinding returns the last value stored.
     */
    protected JLWithdrawLevelView.WithdrawActions mWickBinding;

    /**
     * The argument order must match the field order; the withdraw button is typed as a plain View.
     */
    protected LayoutHomeWithdrawLevelBarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivPositionLightning, ImageView ivRedpaper, ImageView rivAvatar, View tvBtnWithdraw, TextView withDrawLevel, TextView withDrawLoginTxt, TextView withDrawMoney) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPositionLightning = ivPositionLightning;
        this.ivRedpaper = ivRedpaper;
        this.rivAvatar = rivAvatar;
        this.tvBtnWithdraw = tvBtnWithdraw;
        this.withDrawLevel = withDrawLevel;
        this.withDrawLoginTxt = withDrawLoginTxt;
        this.withDrawMoney = withDrawMoney;
    }

    /**
     * Subclasses store the actions and attach the click listeners.
     */
    public abstract void setWickBinding(JLWithdrawLevelView.WithdrawActions wickBinding);

    public JLWithdrawLevelView.WithdrawActions getWickBinding() {
        return mWickBinding;
    }
}

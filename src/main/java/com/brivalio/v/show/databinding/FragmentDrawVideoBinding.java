/*
 * Holds the views of a home draw video screen: the content area, gold and yb rows with their
 * icons, a barrage view, sign-in, tip and guide views, and several reward and animation layouts.
 * It declares two abstract setters, one taking the fragment and one the view model, but stores
 * neither, so subclasses decide what to wire. Every view field is final and set once in the
 * constructor, in the order of its parameters.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.ui.fragment.HomeDrawVideoFragment;
import com.brivalio.v.show.ui.view.BarrageView;
import com.brivalio.v.show.ui.view.FingerTipView;
import com.brivalio.v.show.viewmodel.HomeDrawVideoViewModel;

public abstract class FragmentDrawVideoBinding extends ViewDataBinding {
    public final FrameLayout contentLay;
    public final LinearLayout goldLay;
    public final ImageView goldIconIv;
    public final LinearLayout ybLay;
    public final ImageView ybIconIv;
    public final BarrageView barrageView;
    public final LinearLayout signInLay;
    public final ImageView redEnvelopeIv;
    public final TextView signMoneyTv;
    public final LinearLayout tipLay;
    public final TextView tipCountdownTv;
    public final FingerTipView txGuideView;
    /**
     * Three FrameLayout fields share a type, as do several LinearLayout and ImageView groups, so a
     * mix-up in the constructor call compiles and goes unnoticed.
     */
    public final FrameLayout animMaskLay;
    public final LinearLayout goldRewardLay;
    public final ImageView goldAnimIv;
    public final LinearLayout ybRewardLay;
    public final ImageView ybAnimIv;
    public final FrameLayout animLay;

    protected FragmentDrawVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout contentLay, LinearLayout goldLay, ImageView goldIconIv, LinearLayout ybLay, ImageView ybIconIv, BarrageView barrageView, LinearLayout signInLay, ImageView redEnvelopeIv, TextView signMoneyTv, LinearLayout tipLay, TextView tipCountdownTv, FingerTipView txGuideView, FrameLayout animMaskLay, LinearLayout goldRewardLay, ImageView goldAnimIv, LinearLayout ybRewardLay, ImageView ybAnimIv, FrameLayout animLay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLay = contentLay;
        this.goldLay = goldLay;
        this.goldIconIv = goldIconIv;
        this.ybLay = ybLay;
        this.ybIconIv = ybIconIv;
        this.barrageView = barrageView;
        this.signInLay = signInLay;
        this.redEnvelopeIv = redEnvelopeIv;
        this.signMoneyTv = signMoneyTv;
        this.tipLay = tipLay;
        this.tipCountdownTv = tipCountdownTv;
        this.txGuideView = txGuideView;
        this.animMaskLay = animMaskLay;
        this.goldRewardLay = goldRewardLay;
        this.goldAnimIv = goldAnimIv;
        this.ybRewardLay = ybRewardLay;
        this.ybAnimIv = ybAnimIv;
        this.animLay = animLay;
    }

    /**
     * No getter or field backs this variable; an implementation must wire listeners itself when it
     * is called.
     */
    public abstract void setFragment(HomeDrawVideoFragment fragment);

    /**
     * Likewise unstored; an implementation reads the view model's values at call time.
     */
    public abstract void setViewModel(HomeDrawVideoViewModel viewModel);
}

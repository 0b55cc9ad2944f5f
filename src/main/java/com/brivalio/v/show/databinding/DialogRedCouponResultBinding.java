/*
 * Exposes five views of a result dialog plus two variables, a click handler and a video flag. The
 * subclass's setters store each value and apply it to views, and the getters return the stored
 * value. The subclass also keeps private views that are reachable only through those setters.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.plays.dialog.RedCouponResultDialog.ClickHandler;

public abstract class DialogRedCouponResultBinding extends ViewDataBinding {
    public final TextView adButtomText;
    public final TextView baodiText;
    /**
     * Typed as plain View, so any view type in the layout works here; it only gets a click
     * listener.
     */
    public final View clCouponBtn;
    public final TextView moneyText;
    public final TextView titleText;
    protected ClickHandler mClickHandler;
    /**
     * A primitive boolean, so it reads false until setCanSeeVideo is called.
     */
    protected boolean mCanSeeVideo;

    protected DialogRedCouponResultBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView adButtomText,
            TextView baodiText, View clCouponBtn, TextView moneyText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adButtomText = adButtomText;
        this.baodiText = baodiText;
        this.clCouponBtn = clCouponBtn;
        this.moneyText = moneyText;
        this.titleText = titleText;
    }

    /**
     * Implementations both store the handler and attach click listeners, so no clicks reach a
     * handler before this call.
     */
    public abstract void setClickHandler(ClickHandler clickHandler);

    public ClickHandler getClickHandler() {
        return mClickHandler;
    }

    public abstract void setCanSeeVideo(boolean canSeeVideo);

    public boolean getCanSeeVideo() {
        return mCanSeeVideo;
    }
}

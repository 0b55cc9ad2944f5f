/*
 * Resolves five public views through the base constructor and two private ones afterwards. It then
 * turns the handler and flag setters into click listeners and a visibility change.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.brivalio.v.show.R;
import com.brivalio.v.show.plays.dialog.RedCouponResultDialog.ClickHandler;

public class DialogRedCouponResultBindingImpl extends DialogRedCouponResultBinding {
    /**
     * Private, so these two views are changed only through the setters below.
     */
    private final View ivClose;
    private final View tvVideoTag;

    public DialogRedCouponResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.ad_buttom_text),
                root.findViewById(R.id.baodi_text),
                root.findViewById(R.id.cl_coupon_btn),
                root.findViewById(R.id.money_text),
                root.findViewById(R.id.title_text));
        // Java requires the super call to come first, so these lookups have to follow it; they use
        // the same root.
        ivClose = root.findViewById(R.id.iv_close);
        tvVideoTag = root.findViewById(R.id.tv_video_tag);
    }

    @Override
    public void setClickHandler(ClickHandler clickHandler) {
        // A non-null handler is required: the lambdas call it on click. A second call replaces
        // both listeners.
        mClickHandler = clickHandler;
        ivClose.setOnClickListener(v -> clickHandler.onCloseClick());
        // Clicks on this view go to onDoubleRewardClick, and clicks on ivClose go to onCloseClick.
        clCouponBtn.setOnClickListener(v -> clickHandler.onDoubleRewardClick());
    }

    @Override
    public void setCanSeeVideo(boolean canSeeVideo) {
        mCanSeeVideo = canSeeVideo;
        // true shows the tag and false hides it with GONE, so it takes no layout space.
        tvVideoTag.setVisibility(canSeeVideo ? View.VISIBLE : View.GONE);
    }
}

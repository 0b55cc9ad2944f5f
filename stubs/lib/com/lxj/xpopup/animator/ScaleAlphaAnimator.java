/* Stand-in for XPopup (com.lxj.xpopup), which is not served here. */
package com.lxj.xpopup.animator;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

/** Grows the content from 90 % to full size about its centre; it stays opaque so it reads at once. */
public class ScaleAlphaAnimator extends PopupAnimator {
    public ScaleAlphaAnimator(View target, int animationDuration, PopupAnimation popupAnimation) {
        super(target, animationDuration, popupAnimation);
    }

    @Override
    public void animateShow() {
        targetView.setScaleX(0.9f);
        targetView.setScaleY(0.9f);
        targetView.animate().scaleX(1f).scaleY(1f).setDuration(animationDuration).start();
    }
}

/* Stand-in for XPopup (com.lxj.xpopup), which is not served here. */
package com.lxj.xpopup.core;

import android.content.Context;

/** A popup in the middle of the screen, at most 80 % of its width unless told otherwise. */
public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getMaxWidth() {
        return popupInfo.maxWidth > 0 ? popupInfo.maxWidth : (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
    }
}

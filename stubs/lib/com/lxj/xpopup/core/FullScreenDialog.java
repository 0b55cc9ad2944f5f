/* Stand-in for XPopup (com.lxj.xpopup), which is not served here: the window a popup is shown in. */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

public class FullScreenDialog extends Dialog {
    private final BasePopupView popupView;

    public FullScreenDialog(Context context, BasePopupView popupView) {
        super(context);
        this.popupView = popupView;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(popupView);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onBackPressed() {
        popupView.onBackPressed();
    }
}

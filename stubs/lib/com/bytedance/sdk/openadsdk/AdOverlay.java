/*
 * Stand-in for the ad SDK (Pangle / GroMore, com.bytedance.sdk.openadsdk), an ad service that is not rebuilt here:
 * a full-screen ad is a plain labelled view in its own window over the activity (and its popups) that closes
 * after 3 s or on "关闭".
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

final class AdOverlay {
    static final long SHOW_MS = 3000;

    static void show(Activity activity, Runnable onClose) {
        FrameLayout box = new FrameLayout(activity);
        box.setBackgroundColor(0xF0222222);
        TextView label = new TextView(activity);
        label.setText("广告");
        label.setTextColor(Color.WHITE);
        label.setTextSize(28);
        box.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        Button close = new Button(activity);
        close.setText("关闭");
        box.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCancelable(false);
        dialog.setContentView(box);
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                if (!dialog.isShowing()) return;
                handler.removeCallbacks(this);
                dialog.dismiss();
                onClose.run();
            }
        };
        close.setOnClickListener(v -> finish.run());
        handler.postDelayed(finish, SHOW_MS);
        dialog.show();
    }
}

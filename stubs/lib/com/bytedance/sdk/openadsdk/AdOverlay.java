/*
 * Stand-in for the ad SDK (Pangle / GroMore, com.bytedance.sdk.openadsdk), an ad service that is not rebuilt here:
 * a full-screen ad is a plain labelled view over the activity's content that closes after 3 s or on "关闭".
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

final class AdOverlay {
    static final long SHOW_MS = 3000;

    static void show(Activity activity, Runnable onClose) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout box = new FrameLayout(activity);
        box.setBackgroundColor(0xF0222222);
        box.setClickable(true);
        box.setTranslationZ(1000f);
        TextView label = new TextView(activity);
        label.setText("广告");
        label.setTextColor(Color.WHITE);
        label.setTextSize(28);
        box.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        Button close = new Button(activity);
        close.setText("关闭");
        box.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        content.addView(box, new FrameLayout.LayoutParams(-1, -1));
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                if (box.getParent() == null) return;
                handler.removeCallbacks(this);
                content.removeView(box);
                onClose.run();
            }
        };
        close.setOnClickListener(v -> finish.run());
        handler.postDelayed(finish, SHOW_MS);
    }
}

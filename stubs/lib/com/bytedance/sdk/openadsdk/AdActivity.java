/*
 * Stand-in for the ad SDK (Pangle / GroMore, com.bytedance.sdk.openadsdk), an ad service that is not rebuilt here:
 * a full-screen ad is a plain labelled view in its own activity over the app's (as the SDK's own ad activity,
 * so the screen below pauses and resumes) that closes after 3 s or on "关闭". A rewarded ad's reward arrives
 * when its video has played, before the close, as the SDK's does; "关闭" before that gives it at the close.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdActivity extends Activity {
    static final long SHOW_MS = 3000;
    static final long PLAYED_MS = 2700;
    /** What the shown ad reports when its video has played (a reward; null for none), and when it closes. */
    private static Runnable pendingReward, pending;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finish = this::close;
    private final Runnable played = this::reward;
    private Runnable onReward, onClose;

    static void show(Activity activity, Runnable onReward, Runnable onClose) {
        pendingReward = onReward;
        pending = onClose;
        activity.startActivity(new Intent(activity, AdActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        super.onCreate(savedInstanceState);
        onReward = pendingReward;
        onClose = pending;
        pendingReward = pending = null;
        FrameLayout box = new FrameLayout(this);
        box.setBackgroundColor(0xF0222222);
        TextView label = new TextView(this);
        label.setText("广告");
        label.setTextColor(Color.WHITE);
        label.setTextSize(28);
        box.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        Button close = new Button(this);
        close.setText("关闭");
        box.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        setContentView(box);
        close.setOnClickListener(v -> close());
        handler.postDelayed(played, PLAYED_MS);
        handler.postDelayed(finish, SHOW_MS);
    }

    private void reward() {
        Runnable reward = onReward;
        onReward = null;
        if (reward != null) reward.run();
    }

    /** Reports the close, then leaves; the screen below resumes. */
    private void close() {
        if (isFinishing()) return;
        handler.removeCallbacks(finish);
        handler.removeCallbacks(played);
        reward();
        if (onClose != null) onClose.run();
        finish();
    }

    @Override
    public void onBackPressed() {
    }
}

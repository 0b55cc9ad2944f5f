/* Stand-in for the ad SDK (Pangle / GroMore, com.bytedance.sdk.openadsdk), an ad service that is not rebuilt here. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/** A banner or feed ad: a plain labelled box. */
public class TTNativeExpressAd {
    private final MediationBaseManager manager;
    private final TextView view;

    TTNativeExpressAd(Context context, MediationBaseManager manager) {
        this.manager = manager;
        view = new TextView(context);
        view.setText("广告");
        view.setTextColor(0xFF555555);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFFE0E0E0);
        view.setMinHeight((int) (80 * context.getResources().getDisplayMetrics().density));
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public View getExpressAdView() {
        return view;
    }
}

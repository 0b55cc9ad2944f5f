/*
 * Stand-in for the ad SDK (Pangle / GroMore, com.bytedance.sdk.openadsdk), an ad service that is not rebuilt here.
 * Every load answers at once: with an ad whose eCPM is the system property openadsdk.ecpm (default 1200),
 * or with an error when the system property openadsdk.fail is true.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    private static final int NO_AD = 20001;

    private static boolean fails() {
        return Boolean.getBoolean("openadsdk.fail");
    }

    private static MediationBaseManager manager(AdSlot slot) {
        return new MediationBaseManager(new MediationAdEcpmInfo("pangle", "", slot.getCodeId(),
                System.getProperty("openadsdk.ecpm", "1200"), UUID.randomUUID().toString()));
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (fails()) listener.onError(NO_AD, "no ad");
        else listener.onRewardVideoAdLoad(new TTRewardVideoAd(manager(slot)));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        if (fails()) listener.onError(NO_AD, "no ad");
        else listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(manager(slot)));
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        if (fails()) listener.onError(NO_AD, "no ad");
        else listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, manager(slot))));
    }
}

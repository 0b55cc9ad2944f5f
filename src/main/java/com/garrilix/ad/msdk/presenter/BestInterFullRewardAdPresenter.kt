package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import unnamed.RewardAdCallback

/** Plays the ad of a request: rewarded, or an interstitial for an InterstitialAdListener. */
class BestInterFullRewardAdPresenter {
    fun show(activity: Activity, slot: AdSlot, callback: RewardAdCallback) = callback.play(activity, slot)

    fun showRewardAd(activity: Activity, slot: AdSlot, callback: RewardAdCallback) = show(activity, slot, callback)

    fun showAd(activity: Activity, slot: AdSlot, callback: RewardAdCallback) = show(activity, slot, callback)

    companion object {
        fun getInstance(activity: Activity) = BestInterFullRewardAdPresenter()
    }
}

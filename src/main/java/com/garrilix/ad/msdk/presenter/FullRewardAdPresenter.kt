package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.garrilix.common.event.FullRewardEvent
import org.greenrobot.eventbus.EventBus
import unnamed.AdLoader

/** A full-screen reward ad; its end is posted as a FullRewardEvent of the scene. */
class FullRewardAdPresenter {
    fun showAd(activity: Activity, scene: Int) = AdLoader.play(activity, AdLoader.slot(scene), "全屏激励",
        { EventBus.getDefault().post(FullRewardEvent(scene, FullRewardEvent.REWARDED, it)) },
        failed = { _, _ -> EventBus.getDefault().post(FullRewardEvent(scene, FullRewardEvent.FAILED, "")) })

    companion object {
        @JvmStatic
        fun getInstance(activity: Activity) = FullRewardAdPresenter()
    }
}

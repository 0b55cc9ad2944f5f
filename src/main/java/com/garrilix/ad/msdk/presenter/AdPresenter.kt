/*
 * Feed ad calls under other names: loadAd records the module type, which showAd then passes as the
 * ad position, so loadAd comes first.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.widget.FrameLayout

class AdPresenter : FeedAdPresenter() {
    fun loadAd(isDialog: Boolean, moduleType: String, did: String) = setAdParams(isDialog, moduleType, did)

    fun showAd(activity: Activity, container: FrameLayout?) = loadAd(activity, container)

    companion object {
        fun getInstance(activity: Activity) = AdPresenter()
    }
}

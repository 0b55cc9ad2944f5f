/*
 * The same feed ad under other names: setParams records the module type, which show then loads as
 * the ad position.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.widget.FrameLayout

class BottomAdPresenter : FeedAdPresenter() {
    fun setParams(isDialog: Boolean, moduleType: String, did: String) = setAdParams(isDialog, moduleType, did)

    fun show(activity: Activity, container: FrameLayout?) = loadAd(activity, container)

    companion object {
        fun get(activity: Activity) = BottomAdPresenter()
    }
}

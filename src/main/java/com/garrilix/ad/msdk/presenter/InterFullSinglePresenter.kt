/*
 * Plays an interstitial at a numbered ad position and forwards AdLoader's callbacks to the
 * listener's onAdShow, onAdClose and onAdFail.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import unnamed.AdLoader
import unnamed.InterFullListener

/** An interstitial at an ad position. */
open class InterFullSinglePresenter {
    fun showAd(position: Int, listener: InterFullListener?, activity: Activity) =
        AdLoader.play(activity, AdLoader.slot(position), "插屏", null,
            { listener?.onAdShow() }, { listener?.onAdClose() }, { _, _ -> listener?.onAdFail() })

    /**
     * Without a listener the ad still plays, and its events reach no one.
     */
    fun showAd(position: Int, activity: Activity) = showAd(position, null, activity)

    companion object {
        fun getInstance(activity: Activity) = InterFullSinglePresenter()
    }
}

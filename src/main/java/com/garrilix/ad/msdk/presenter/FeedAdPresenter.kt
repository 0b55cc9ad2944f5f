/*
 * Loads a feed ad into a container, taking its position from the module type last given to
 * setAdParams.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.widget.FrameLayout
import unnamed.AdConfig
import unnamed.AdLoader

/** A feed ad at the bottom of a dialog or page. */
open class FeedAdPresenter {
    /**
     * Kept per instance: loadAd reads what setAdParams last stored on this same presenter, and
     * each getInstance call returns a new presenter.
     */
    private var moduleType = ""

    fun setAdParams(isDialog: Boolean, moduleType: String, did: String) {
        this.moduleType = moduleType
    }

    fun loadAd(activity: Activity, container: FrameLayout?) =
        AdLoader.loadAd(activity, container, AdConfig(position = moduleType))

    companion object {
        fun getInstance(activity: Activity) = FeedAdPresenter()
    }
}

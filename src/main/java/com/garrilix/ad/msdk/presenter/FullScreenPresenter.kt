/*
 * The interstitial presenter under another name, with its own getInstance.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity

class FullScreenPresenter : InterFullSinglePresenter() {
    companion object {
        fun getInstance(activity: Activity) = FullScreenPresenter()
    }
}

/*
 * InterstitialAdHelper is an AdRequestBuilder under other names. adPosition builds the AdSlot, and
 * setup and setAdListener forward to setParams and setListener.
 */
package unnamed

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot

class InterstitialAdHelper(activity: Activity, position: Int) : AdRequestBuilder(activity, position) {
    val adPosition: AdSlot get() = build()

    fun setup(scene: Int, moduleType: String, did: String) = setParams(scene, moduleType, did)

    fun setAdListener(listener: RewardAdListener?) = setListener(listener)
}

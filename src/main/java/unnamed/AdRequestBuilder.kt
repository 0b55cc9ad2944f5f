package unnamed

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot

/** A rewarded-ad request: [position] is the ad type its reward event carries, [scene] the caller's reward code. */
open class AdRequestBuilder(activity: Activity, val position: Int) {
    var scene = 0
        private set
    var moduleType = ""
        private set
    var rewardListener: RewardAdListener? = null
        private set

    fun setParams(scene: Int, moduleType: String, did: String) {
        this.scene = scene
        this.moduleType = moduleType
    }

    fun configure(scene: Int, moduleType: String, did: String) = setParams(scene, moduleType, did)

    fun setListener(listener: RewardAdListener?) {
        rewardListener = listener
    }

    fun build(): AdSlot = AdLoader.slot(position)
}

/*
 * An ad request whose scene, module type and did are all set in one call.
 */
package unnamed

import android.app.Activity

class RewardAdRequest(activity: Activity, position: Int) : AdRequestBuilder(activity, position) {
    fun setRewardInfo(scene: Int, moduleType: String, did: String) = setParams(scene, moduleType, did)
}

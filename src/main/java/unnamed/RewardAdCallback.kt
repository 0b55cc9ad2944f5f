/*
 * Plays a rewarded ad through AdLoader for a built request. When the ad is rewarded, the ecpm
 * reaches other screens through EventBus, and a load failure goes to the request's listener.
 */
package unnamed

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.garrilix.common.event.DpRewardEvent
import org.greenrobot.eventbus.EventBus

/** Plays the ad of [request] and posts its verified reward as a DpRewardEvent. */
open class RewardAdCallback(private val request: AdRequestBuilder) {
    /**
     * A subclass can set this to false, so the ad plays but no reward event is posted.
     */
    internal open val rewarded = true

    internal fun play(activity: Activity, slot: AdSlot) = AdLoader.play(
        activity, slot, request.moduleType,
        if (rewarded) { ecpm ->
            EventBus.getDefault().post(DpRewardEvent(request.position, request.scene, request.position, ecpm))
        } else null,
        failed = { _, message -> request.rewardListener?.onAdError(message) })
}

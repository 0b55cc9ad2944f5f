/*
 * Callbacks for a rewarded ad: its failure message, or the amount earned and its platform.
 */
package unnamed

interface RewardAdListener {
    fun onAdError(error: String)

    fun onRewardEarned(rewardAmount: Float, platform: String)
}

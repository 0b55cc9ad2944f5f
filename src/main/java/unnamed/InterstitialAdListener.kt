package unnamed

/** Shows the ad of [helper] as an interstitial, without reward. */
class InterstitialAdListener(helper: InterstitialAdHelper) : RewardAdCallback(helper) {
    override val rewarded = false
}

package unnamed

/** Usage events of the home page's rewards: a reward shown, a reward dialog opened. */
object RewardTracker {
    @JvmStatic
    fun getInstance() = this

    fun trackShow() = Analytics.onEvent(null, "reward_show")

    fun trackClick() = Analytics.onEvent(null, "reward_click")

    /** Nothing is held between calls. */
    fun release() {}
}

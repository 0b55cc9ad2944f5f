package com.garrilix.common.event

/** A pending request may continue: code 999 resumes it. */
class CodeEvent(val code: Int?)

/** The home tab has shown its first page. */
class HomeReadyEvent(val ready: Boolean)

/** The user reached a new level. */
class LevelUpEvent

/** A page closed; name says which. */
class PageFinishEvent(val name: String)

/** The captcha for an ad scene is shown or hidden. */
class YdVerifyEvent(@JvmField val adScene: Int, @JvmField val showing: Boolean)

/** A membership was bought in the recharge dialog: type is the member level (1-3). */
class VipPaySuccessEvent(val type: Int, val dramaId: String) {
    var consumed = false
        private set

    fun consume() {
        consumed = true
    }

    override fun toString() = "VipPaySuccessEvent(type=$type, dramaId=$dramaId)"
}

/** A membership was bought on a web page: type is the member level, productId what the page sold. */
class VipStatusEvent(val type: Int, val productId: String?)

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

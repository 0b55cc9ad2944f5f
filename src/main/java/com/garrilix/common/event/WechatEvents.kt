package com.garrilix.common.event

/** The WeChat app's authorisation code for the request that [from] sent (the state after its prefix). */
class BindWxEvent(val code: String?, val from: String?)

/** Who asked WeChat for a code: the request's state ends with this name. */
enum class WxBindSource { LOGIN_DIALOG, WITHDRAW }

object WechatEvents {
    /** The lottery's WeChat binding: its state is "wechat_sdk_bind_" + bindScene. */
    const val bindScene = "nine_lottery"
}

package com.brivalio.v.show.ui.util

/** Results of a rewarded ad that AdLoader plays. */
open class AdCallback {
    open fun success(code: Int, ecpm: String) {}

    open fun onRewarded(adType: Int, source: String) {}

    open fun onFail(code: Int) {}

    open fun onRewardFailed(error: Int) {}

    open fun onClose(code: Int) {}
}

package com.brivalio.v.show.ui.util

import android.app.Activity
import unnamed.ActivityStack
import unnamed.WechatLoginHelper

/** WeChat login from the withdraw level bar: init() takes the screen on top, login() starts there. */
object LoginHelper {
    private var activity: Activity? = null

    fun init() {
        activity = ActivityStack.getInstance().topActivity
    }

    fun login() = WechatLoginHelper.getInstance().login(activity)
}

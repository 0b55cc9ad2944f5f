package com.garrilix.common.network.mvvm

import com.garrilix.common.bean.YIDunAuthBean
import com.garrilix.common.bean.YzgzinfoBean
import com.garrilix.common.model.videoshow.YiDunVerifyModel

/** The captcha-check endpoints. */
class YzRequestManager : RequestManager() {
    /** The captcha an episode unlock asks for, if any. */
    fun getYzgzInfo(dramaId: String, callback: Callback<YzgzinfoBean>) =
        call("getYzgzInfo", YzgzinfoBean::class.java, callback, "drama_id", dramaId)

    /** The captcha's outcome ([result] 1 done, 0 error). */
    fun yzReport(id: String, result: String, callback: Callback<Any>) = call("yzReport", Any::class.java, callback, "id", id, "result", result)

    /** Checks a captcha's validate token; scene names where it was asked. */
    fun yiDunVerify(validate: String, captchaId: String, scene: String, callback: Callback<YiDunVerifyModel.Result>) =
        call("checkCaptcha", YiDunVerifyModel.Result::class.java, callback, "validate", validate, "captchaId", captchaId, "scene", scene)

    /** Checks the one-click phone verification's token. */
    fun verifyPhone(token: String, accessToken: String, callback: Callback<YIDunAuthBean.Result>) =
        call("verifyPhone", YIDunAuthBean.Result::class.java, callback, "phone_token", token, "accessToken", accessToken)
}

package com.garrilix.common.model.videoshow

/** The one-click phone verification's token. */
class YiDunAuthModel(val token: String, val accessToken: String)

/** The server's check of a captcha token. */
class YiDunVerifyModel {
    class Result(val result: Boolean? = null)
}

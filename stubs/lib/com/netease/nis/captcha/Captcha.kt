/* Stand-in for the NetEase YiDun captcha SDK (com.netease.nis.captcha), a verification service that is not served here:
   validate() passes at once with the token "validate_" + hex of the captcha id's String.hashCode(), or reports an
   error when the configuration has no captcha id. */
package com.netease.nis.captcha

import android.content.Context
import android.os.Handler
import android.os.Looper

class Captcha private constructor() {
    enum class CloseType { USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE }

    private var configuration: CaptchaConfiguration? = null

    fun init(configuration: CaptchaConfiguration) = apply { this.configuration = configuration }

    fun validate() {
        val config = configuration ?: return
        Handler(Looper.getMainLooper()).post {
            val listener = config.listener ?: return@post
            listener.onReady()
            if (config.captchaId.isEmpty()) {
                listener.onError(-1, "captchaId为空")
            } else {
                listener.onValidate("true", "validate_" + Integer.toHexString(config.captchaId.hashCode()), "")
                listener.onClose(CloseType.VERIFY_SUCCESS_CLOSE)
            }
        }
    }

    companion object {
        private val instance = Captcha()

        @JvmStatic
        fun getInstance() = instance
    }
}

interface CaptchaListener {
    fun onReady()
    fun onValidate(result: String, validate: String, msg: String)
    fun onError(code: Int, msg: String)
    fun onClose(closeType: Captcha.CloseType)
}

class CaptchaConfiguration private constructor(internal val captchaId: String, internal val listener: CaptchaListener?) {
    enum class ModeType { MODE_CAPTCHA, MODE_INTELLIGENT_NO_SENSE }

    class Builder {
        private var captchaId = ""
        private var listener: CaptchaListener? = null

        fun captchaId(id: String?) = apply { captchaId = id ?: "" }
        fun size(size: String) = this
        fun mode(mode: ModeType) = this
        fun listener(listener: CaptchaListener?) = apply { this.listener = listener }
        fun timeout(ms: Long) = this
        fun debug(debug: Boolean) = this
        fun build(context: Context) = CaptchaConfiguration(captchaId, listener)
    }
}

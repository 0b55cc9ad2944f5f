package unnamed

import com.garrilix.common.bean.tx.WechatBean

/** A WeChat login's outcome; as a WechatBindView it takes WechatBindPresenter's results. */
interface WechatLoginListener : WechatBindView {
    fun onWechatLoginSuccess(bean: WechatBean?)

    fun onWechatLoginFailed(msg: String?)

    override fun onBindSuccess(wechatBean: WechatBean?) = onWechatLoginSuccess(wechatBean)

    override fun showError(msg: String?) = onWechatLoginFailed(msg)
}

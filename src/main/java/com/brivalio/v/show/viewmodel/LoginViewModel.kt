package com.brivalio.v.show.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.network.mvvm.RequestManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The login page: Alipay or WeChat sign-in on the server, and the automatic first withdrawal. */
class LoginViewModel : BaseViewModel() {
    val wechatCode = MutableLiveData<String>()
    val wechatLoginResult = MutableLiveData<Boolean>()
    val alipayLoginResult = MutableLiveData<Boolean>()
    val withdrawResult = MutableLiveData<RtaWithdrawBean?>()

    /** Signs in with an Alipay auth code. */
    fun login(userId: String, alipayOpenId: String, authCode: String, grantType: String) =
        RequestManager().bindAliPayInfo(userId, alipayOpenId, authCode,
            RequestManagerFailKT({ alipayLoginResult.value = true }, { alipayLoginResult.value = false }))

    fun wechatLogin(openId: String, unionId: String, nickname: String) =
        RequestManager().wechatLogin(openId, unionId, nickname,
            RequestManagerFailKT({ wechatLoginResult.value = true }, { wechatLoginResult.value = false }))

    fun requestWithdraw() =
        RequestManager().rtaWithdraw(RequestManagerFailKT({ withdrawResult.value = it }, { withdrawResult.value = null }))
}

/** The automatic first withdrawal to Alipay. */
class RtaWithdrawBean {
    private val money: String? = null

    fun getMoney() = money
}

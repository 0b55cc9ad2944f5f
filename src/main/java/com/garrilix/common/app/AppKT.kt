package com.garrilix.common.app

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.event.WithdrawEvent
import com.garrilix.common.model.videoshow.RedPaperModel
import com.garrilix.common.model.videoshow.YiDunAuthModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData
import unnamed.UserInfo

/**
 * The app-wide LiveData and events. There is one instance; appViewModel, appEvents(), appState(),
 * sharedEvents, getInstance() and shared() all name it, and an event that screens name differently
 * is one LiveData under each of its names.
 */
class AppKT : BaseViewModel() {

    /** The main screen's tab; a value shows that tab. */
    val mainTab = EventLiveData<Int>()

    /** The theater tab's category page. */
    val subTab = MutableLiveData<Int>()

    /** The WeChat app's answer: "errorCode" (Int), "code" and "state" (String). */
    private val wechatResponse = EventLiveData<Map<String, Any?>>()
    fun wxBindResult() = wechatResponse
    fun eventBus() = wechatResponse

    /** An Alipay authorisation code. */
    val alipayAuthCode = EventLiveData<String>()
    val authCode get() = alipayAuthCode

    /** The login page's Alipay sign-in code. */
    val authCodeEvent = EventLiveData<String>()
    fun authorizationCode() = alipayAuthCode

    /** WeChat account details to bind. */
    val wechatBindInfo = EventLiveData<Triple<String, String, String>>()

    /** The WeChat user being bound (wechatBeanLiveData). */
    val wechatBankBind get() = wechatBeanLiveData
    fun wechatUserInfo() = wechatBeanLiveData
    /** The WeChat user's info is here: LoginActivity signs in with it. */
    val loginResultEvent get() = wechatBeanLiveData

    val wechatBound = MutableLiveData<Boolean>()
    fun wechatSuccess() = wechatBound

    val alipayBound = MutableLiveData<Boolean>()
    fun alipaySuccess() = alipayBound

    /** Phone verification passed. */
    val phoneVerifyResult = EventLiveData<Any>()
    fun redPaperWithDrawFlag() = phoneVerifyResult

    private val withdrawFlag = EventLiveData<Boolean>()
    fun withdrawFlag() = withdrawFlag

    private val depositSuccess = EventLiveData<Any>()
    fun depositSuccess() = depositSuccess

    private val withdrawIdLive = MutableLiveData<String>()
    fun withdrawIdLive() = withdrawIdLive

    /** 立即赚钱 on the red paper (1) or yuanbao list: the main screen shows the tab that earns it. */
    private val dialogTypeEvent = EventLiveData<Int>()
    fun dialogTypeEvent() = dialogTypeEvent

    val loginStatus = EventLiveData<Boolean?>()

    /** The red paper and yuanbao withdraw pages' data. */
    val redPaperResult = EventLiveData<RedPaperModel.Result>()
    fun redPaperResult() = redPaperResult

    /** The one-click phone verification's token. */
    val yiDunAuthResult = EventLiveData<YiDunAuthModel>()
    val yiDunAuth get() = yiDunAuthResult
    fun yiDunAuth() = yiDunAuthResult

    /** The WeChat user of a login, to bind. */
    val userInfo = EventLiveData<UserInfo>()

    private val withdrawEvent = EventLiveData<WithdrawEvent>()
    fun withdrawEvent() = withdrawEvent

    val rewardFlag = MutableLiveData<Boolean>()
    val videoRewardFlag = MutableLiveData<Boolean>()
    val rewardLiveData = MutableLiveData<Int>()

    companion object {
        val homePopEvent = EventLiveData<Int>()
        val txGuideEvent = EventLiveData<Int>()
        val wechatBeanLiveData = EventLiveData<WechatBean>()

        private val app by lazy { AppKT() }

        fun getInstance() = app

        fun shared() = app
    }
}

val appViewModel: AppKT get() = AppKT.getInstance()

val sharedEvents: AppKT get() = AppKT.getInstance()

fun appEvents() = AppKT.getInstance()

fun appState() = AppKT.getInstance()

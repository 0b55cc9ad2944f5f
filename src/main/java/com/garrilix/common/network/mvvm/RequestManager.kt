package com.garrilix.common.network.mvvm

import com.garrilix.common.bean.HeadUserInfoBean
import com.garrilix.common.bean.HomeCircleRedBean
import com.garrilix.common.bean.HomePageBean
import com.garrilix.common.bean.LoginBean
import com.garrilix.common.bean.drama.DramaAdGetUnlockNumBean
import com.garrilix.common.bean.drama.DramaPassRenWuBean
import com.garrilix.common.bean.drama.NewPeopleDramaBean
import com.garrilix.common.bean.LotteryBean
import com.garrilix.common.bean.NineLotteryBean
import com.garrilix.common.bean.NewUserRedBean
import com.garrilix.common.bean.NewerSevenSignInBean
import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.bean.SignInResultBean
import com.garrilix.common.model.videoshow.ALiAuthModel
import com.garrilix.common.bean.WithdrawPageBean
import com.garrilix.common.bean.WithdrawResult
import com.garrilix.common.model.videoshow.RedPaperModel
import com.garrilix.common.bean.MineBean
import com.garrilix.common.bean.VipOrderBean
import com.garrilix.common.bean.VipRechargeBean
import com.brivalio.v.show.viewmodel.RtaWithdrawBean
import com.garrilix.common.bean.drama.DramaUserActionBean
import com.garrilix.common.network.ApiClient
import java.lang.reflect.Type
import unnamed.AppConfig
import unnamed.UserManager

/** The app's endpoints, one method each; the user's token goes with every call. */
open class RequestManager {

    interface Callback<T> : RequestCallbacks.Callback<T>

    /** Posts [method] with [params] given as name, value, name, value, ... */
    fun <T> call(method: String, type: Type, callback: RequestCallbacks.Callback<T>, vararg params: Any?) {
        val map = linkedMapOf<String, Any?>("token" to UserManager.getInstance().getToken())
        for (i in 0 until params.size - 1 step 2) map[params[i].toString()] = params[i + 1]
        ApiClient().post(method, map, type, object : ApiClient.ResponseCallback<T> {
            override fun onSuccess(data: T?, status: Int, method: String) = callback.onSuccess(data)
            override fun onError(isAlarm: Boolean, errCode: Int, errMsg: String) = callback.onFail(RequestError(errCode, errMsg))
        })
    }

    fun login(device: String, callback: Callback<LoginBean>) =
        call("login", LoginBean::class.java, callback, "device", device)

    fun config(callback: Callback<AppConfig>) =
        call("config", AppConfig::class.java, callback)

    fun mainUserInfo(callback: Callback<HeadUserInfoBean>) =
        call("mainUserInfo", HeadUserInfoBean::class.java, callback)

    /** The wallet popup's page. */
    fun walletInfo(callback: Callback<WithdrawPageBean>) =
        call("walletInfo", WithdrawPageBean::class.java, callback)

    /** The red paper and yuanbao withdraw pages' data. */
    fun redPaperInfo(callback: Callback<RedPaperModel.Result>) =
        call("redPaperInfo", RedPaperModel.Result::class.java, callback)

    /** Kind 0: wallet, 1: red paper, 2: yuanbao; payType 1: WeChat, 2: Alipay. */
    fun withdraw(kind: String, id: String, payType: String, sortType: String, callback: Callback<WithdrawResult>) =
        call("withdraw", WithdrawResult::class.java, callback, "kind", kind, "id", id, "pay_type", payType, "sort_type", sortType)

    /** The fast withdrawal a video unlocks for today. */
    fun unlockWithdraw(callback: Callback<Any>) = call("unlockWithdraw", Any::class.java, callback)

    /** Type 1: the app started; type 2: [runtime] seconds in the foreground. */
    fun reportUsage(type: Int, runtime: Long, callback: Callback<Any>) =
        call("reportUsage", Any::class.java, callback, "type", type, "runtime", runtime)

    fun bindWechatInfo(unionId: String, nickname: String, sex: String, headimgurl: String, openid: String,
                       province: String, city: String, callback: Callback<Any>) =
        call("bindWechat", Any::class.java, callback, "unionid", unionId, "nickname", nickname, "sex", sex,
            "headimgurl", headimgurl, "openid", openid, "province", province, "city", city)

    fun newPeopleDramaList(callback: Callback<NewPeopleDramaBean>) =
        call("newPeopleDramaList", NewPeopleDramaBean::class.java, callback)

    fun dramaPassTask(callback: Callback<DramaPassRenWuBean>) =
        call("dramaPassTask", DramaPassRenWuBean::class.java, callback)

    /** Unlocks the drama's next episodes for the ad recorded last. */
    fun getDramaAdUnlockNum(compilationsId: String, callback: Callback<DramaAdGetUnlockNumBean>) =
        call("getDramaAdUnlockNum", DramaAdGetUnlockNumBean::class.java, callback, "compilations_id", compilationsId)

    /** The home page; isReward 1 once the yuanbao countdown ran out. */
    fun homePageData(isReward: String, callback: Callback<HomePageBean>) =
        call("homePageData", HomePageBean::class.java, callback, "is_reward", isReward)

    /** The circle red packet: red id 0 offers one, its red id with the ad's eCPM pays it. */
    fun homeCircleRed(ecpm: String, redId: String, callback: Callback<HomeCircleRedBean>) =
        call("homeCircleRed", HomeCircleRedBean::class.java, callback, "ecpm", ecpm, "red_id", redId)

    /** The drama-video red packet: red id 0 for a video watched, else the circle red packet claimed without an ad. */
    fun homeXiaoERed(redId: String, callback: Callback<HomeCircleRedBean>) =
        call("homeXiaoERed", HomeCircleRedBean::class.java, callback, "red_id", redId)

    fun circleYuanBao(ecpm: String, callback: Callback<HomeCircleRedBean>) =
        call("circleYuanBao", HomeCircleRedBean::class.java, callback, "ecpm", ecpm)

    /** The timed tip's ad red packet: red id 0 with the ad's eCPM offers one, its red id pays it. */
    fun homeAdRed(ecpm: String, redId: String, adEcpm: String, callback: Callback<HomeCircleRedBean>) =
        call("homeAdRed", HomeCircleRedBean::class.java, callback, "ecpm", ecpm, "red_id", redId, "ad_ecpm", adEcpm)

    fun newUserRed(callback: Callback<NewUserRedBean>) = call("newUserRed", NewUserRedBean::class.java, callback)

    fun signInData(callback: Callback<NewerSevenSignInBean>) =
        call("signInData", NewerSevenSignInBean::class.java, callback)

    fun signIn(callback: Callback<SignInResultBean>) = call("signIn", SignInResultBean::class.java, callback)

    fun rtaTarget(callback: Callback<RtaIsTargetBean>) = call("rtaTarget", RtaIsTargetBean::class.java, callback)

    fun mine(version: String, callback: Callback<MineBean>) = call("mine", MineBean::class.java, callback, "version", version)

    fun vipPlans(dramaId: String, actionType: Int, callback: Callback<VipRechargeBean>) =
        call("vipPlans", VipRechargeBean::class.java, callback, "drama_id", dramaId, "action_type", actionType)

    fun vipOrder(money: String, vipType: String, payType: Int, productId: String, sceneId: Int, actionType: Int,
                 callback: Callback<VipOrderBean>) =
        call("vipOrder", VipOrderBean::class.java, callback, "money", money, "vip_type", vipType, "pay_type", payType,
            "product_id", productId, "scene_id", sceneId, "action_type", actionType)

    /** The pay channel's answer for the order, for the server to mark it paid. */
    fun vipOrderPaid(orderNo: String, result: String, callback: Callback<Any>) =
        call("vipOrderPaid", Any::class.java, callback, "order_no", orderNo, "result", result)

    /** An auth string for the Alipay SDK; Alipay's code for it signs in through [bindAliPayInfo]. */
    fun requestGetAliPayAuth(callback: Callback<ALiAuthModel.Result>) =
        call("alipayAuth", ALiAuthModel.Result::class.java, callback)

    fun bindAliPayInfo(userId: String, alipayOpenId: String, authCode: String, callback: Callback<Any>) =
        call("bindAlipay", Any::class.java, callback, "user_id", userId, "alipay_open_id", alipayOpenId, "auth_code", authCode)

    fun wechatLogin(openId: String, unionId: String, nickname: String, callback: Callback<Any>) =
        call("wechatLogin", Any::class.java, callback, "openid", openId, "unionid", unionId, "nickname", nickname)

    /** The new user's red packet paid to the Alipay account just signed in. */
    fun rtaWithdraw(callback: Callback<RtaWithdrawBean>) =
        call("rtaWithdraw", RtaWithdrawBean::class.java, callback)
    /** A drama of the app's own platform (type 0). */
    fun getDramasInfo(id: String, type: String, callback: Callback<DramaUserActionBean>) =
        call("getDramasInfo", DramaUserActionBean::class.java, callback, "id", id, "type", type)

    /** The lottery's grid. */
    fun lotteryGrid(goType: String, type: Int, callback: Callback<LotteryBean>) =
        call("lotteryGrid", LotteryBean::class.java, callback, "go_type", goType, "type", type)

    /** A draw: one of the day's chances; the server picks the prize. */
    fun lotteryDraw(goType: String, type: Int, request: String, taskId: String, adType: Int, callback: Callback<NineLotteryBean>) =
        call("lotteryDraw", NineLotteryBean::class.java, callback, "go_type", goType, "type", type, "request", request,
            "task_id", taskId, "ad_type", adType)

    /** The cash prize [id] paid out; payType 1: WeChat. */
    fun lotteryWithdraw(id: String, payType: String, source: String, callback: Callback<WithdrawResult>) =
        call("lotteryWithdraw", WithdrawResult::class.java, callback, "id", id, "pay_type", payType, "source", source)

    companion object {
        @JvmStatic
        fun with(owner: Any?) = RequestManager()
    }
}

package com.garrilix.common.network.mvvm

import com.garrilix.common.bean.HeadUserInfoBean
import com.garrilix.common.bean.LoginBean
import com.garrilix.common.bean.drama.DramaPassRenWuBean
import com.garrilix.common.bean.drama.NewPeopleDramaBean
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

    companion object {
        @JvmStatic
        fun with(owner: Any?) = RequestManager()
    }
}

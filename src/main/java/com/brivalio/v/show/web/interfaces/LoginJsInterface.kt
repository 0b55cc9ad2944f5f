/*
 * Provides the JavaScript bridge through which a WebView page starts WeChat or Alipay
 * authorization and receives the outcome as JSON via its global loginResult function. The
 * constructor resolves the host Activity, observes loginResultLiveData so each posted LoginResult
 * reaches the optional listener and then the page, and registers a WeChat callback observer on the
 * shared event bus. WeChat runs code → access token → user info → backend bind, and Alipay runs
 * auth string → AuthTask → backend bind; each step's failure or final success is posted to
 * loginResultLiveData. Construct it on the main thread, because LiveData.observe requires that.
 */
package com.brivalio.v.show.web.interfaces

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.alipay.sdk.app.AuthTask
import com.google.gson.Gson
import com.garrilix.common.app.AppKT
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.LoginResult
import com.garrilix.common.model.videoshow.ALiAuthModel
import com.garrilix.common.network.mvvm.RequestFailModel
import com.garrilix.common.network.mvvm.RequestManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.garrilix.common.utils.ali.AuthResult
import com.garrilix.mvvm.net.apiService

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.network.AppException

import unnamed.AliPayAuthBean
import unnamed.PrefsStore
import unnamed.UiThreadRunner
import unnamed.WxLoginHelper

/**
 * 注入网页的登录接口：微信授权登录、支付宝授权登录
 */
open class LoginJsInterface(any: Any, webView: WebView) {
    private val host: Any = any
    private val webView: WebView = webView
    val tag = "WebViewNewViewModel"
    val wechatType = 1
    val alipayType = 2
    /**
     * successCode fills the errorCode field of a successful result, while defaultErrorCode fills
     * its code field; both are "0".
     */
    val successCode = "0"
    val rejectCode = "-1"
    private val cancelCode = "-2"
    val defaultErrorCode = "0"
    /**
     * The Main dispatcher lets launchRequest's success and error lambdas set
     * loginResultLiveData.value directly, and SupervisorJob keeps one failed child from cancelling
     * the scope.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob(null))
    /**
     * Outcomes posted here reach both loginCallback and the page; WeChat cancel, reject and other
     * SDK failures skip it and go only to the page.
     */
    val loginResultLiveData: MutableLiveData<LoginResult> = MutableLiveData<LoginResult>()
    val request: RequestManager by lazy { RequestManager() }

    // 微信state
    private var state: String = UUID.randomUUID().toString()
    /**
     * Fixed for the instance's lifetime, e.g. "web_wx_login" followed by one random UUID, so a
     * WeChat callback carrying another instance's state is ignored by isWxState.
     */
    private val WX_STATE = "web_wx_login$state"

    private var activity: Activity

    init {
        // A Fragment host needs to be attached, since requireActivity throws otherwise; any other
        // host type fails construction with IllegalArgumentException.
        activity = when (any) {
            is ComponentActivity -> any
            is Fragment -> any.requireActivity()
            else -> throw IllegalArgumentException("any 只能是Activity或者Fragment")
        }


        // Scoped to the Activity even for a Fragment host, so results are delivered only while the
        // Activity is at least started, and the latest value is delivered again to the newly
        // active observer.
        loginResultLiveData.observe(activity as LifecycleOwner) {
            val s = toJson(it)
            loginCallback?.onLoginResult(it)
            callJsLoginResult(s)
        }

        // 监听微信登录的回调
        val observer = Observer<Map<String, Any?>> { map ->
            val state = map["state"] as String?
            Log.d(tag, "微信授权回调 called with: state = $state")
            // A success (errorCode 0 with a code) goes on to the token exchange. Cancel, reject and
            // any other failure go straight to the page without passing through
            // loginResultLiveData, so loginCallback does not see them.
            if (isWxState(state!!)) {
                // The event map must hold a String state and an Int errorCode; code may be absent.
                val code = map["code"] as String?
                val errorCode = map["errorCode"] as Int
                // Traced: errorCode -2 yields errorCode "-2" and code "-2"; errorCode -4 yields
                // rejectCode "-1" and code "-4"; a non-zero value outside these two falls through
                // to the generic failure.
                if (errorCode == 0 && !TextUtils.isEmpty(code)) {
                    //成功
                    getWechatAccessToken("", "", code!!, "authorization_code")
                } else if (errorCode == -2) {
                    //用户取消
                    callJsLoginResult(toJson(buildLoginResult(wechatType, false, cancelCode, "用户取消", "" + errorCode)))
                } else if (errorCode == -4) {
                    //用户拒绝
                    callJsLoginResult(toJson(buildLoginResult(wechatType, false, rejectCode, "用户拒绝授权", "" + errorCode)))
                } else {
                    callJsLoginResult(toJson(buildLoginResult(wechatType, false, rejectCode, "微信登录失败", "" + errorCode)))
                }
            }
        }
        // The preceding when already guarantees the host is one of these two kinds, so exactly one
        // registration runs.
        when (any) {
            is ComponentActivity -> AppKT.shared().eventBus()
                .observeInActivity(any as AppCompatActivity, observer)

            is Fragment -> AppKT.shared().eventBus()
                .observeInFragment(any, observer)
        }
    }

    /**
     * Property initializers run in declaration order, so this null is set after the init block;
     * the observers only read it later, when results arrive.
     */
    private var loginCallback: LoginResultListener? = null
    fun setLoginCallback(listener: LoginResultListener?) {
        loginCallback = listener
    }

    interface LoginResultListener {
        fun onLoginResult(result: LoginResult)
    }


    private fun callJsLoginResult(str: String) {
        Log.d(tag, str)
        webView.loadUrl("javascript:loginResult('$str')")
    }


    private fun toJson(value: Any?): String {
        return Gson().toJson(value)
    }


    /**
     * Returns the Activity resolved at construction; for a Fragment host this is its parent
     * Activity.
     */
    fun getContext(): Activity {
        return activity
    }

    /**
     * JavascriptInterface methods run on a WebView background thread, so the result is set and the
     * Activity finished on the UI thread.
     */
    @JavascriptInterface
    open fun loginResultForNative() {
        Log.d("DT-WebViewActivity", "loginResultForNative() called")
        UiThreadRunner.runOnUi {
            getContext().setResult(Activity.RESULT_OK)
            getContext().finish()
        }
    }

    /**
     * Hops to the UI thread before starting the WeChat SDK, for the same threading reason.
     */
    @JavascriptInterface
    fun wxLogin() {
        UiThreadRunner.runOnUi {
            openWxLogin(getContext())
        }
    }

    /**
     * Calls the Kotlin overload taking an Activity, not this JavaScript entry point itself.
     */
    @JavascriptInterface
    fun zfbLogin() {
        UiThreadRunner.runOnUi {
            zfbLogin(getContext())
        }
    }


    /**
     * 微信流程
     * 1、获取accessToken
     * 2、获取微信用户信息
     * 3、绑定微信用户
     */


    /**
     * 获取accessToken用于获取微信用户信息
     */
    fun getWechatAccessToken(appid: String, secret: String, code: String, grant_type: String) {
        // The WeChat observer calls this with empty appid and secret and grant type
        // "authorization_code".
        launchRequest(
            {
                apiService.getWechatAccessToken(appid, secret, code, grant_type)
            },
            {
                //2、获取微信用户信息
                Log.d(tag, "1、获取微信accessToken用于获取微信用户信息")
                // The token response's openid is passed on together with the token.
                getWechatUserInfo(it.accessToken(), it.openid())
            },
            {
                Log.e(tag, "1、获取微信accessToken失败${it.errorMsg}")
                // launchRequest wraps every failure as AppException(-1, ...), so the code field
                // here is always "-1".
                loginResultLiveData.value = buildLoginResult(wechatType, false, rejectCode, it.errorMsg, it.errCode.toString())
            }
        )
    }

    private fun getWechatUserInfo(access_token: String, openid: String) {
        launchRequest(
            {
                apiService.getWechatUserInfo(access_token, openid)
            },
            {
                // The app-wide view model receives the user info before binding starts, whatever
                // the bind outcome.
                appViewModel.wechatUserInfo().value = it
                Log.d(tag, "2、获取微信用户信息 $it")
                //绑定微信用户
                bindWechatInfo(
                    it.unionId(),
                    it.nickname(),
                    it.sex().toString(),
                    it.headimgurl(),
                    it.openid(),
                    it.province(),
                    it.city()
                )
                // Saved only when non-empty, while binding above has already been started
                // regardless.
                if (!it.openid().isNullOrEmpty()) {
                    PrefsStore.put("KEY_WX_OPEN_ID", it.openid())
                }
            },
            {
                Log.e(tag, "2、获取微信用户信息失败")
                //响应结果同loginResult
                loginResultLiveData.value = buildLoginResult(wechatType, false, rejectCode, it.errorMsg, it.errCode.toString())
            }
        )
    }

    private fun bindWechatInfo(
        unionId: String,
        nickname: String,

        sex: String,
        headimgurl: String,
        openid: String,
        province: String,
        city: String
    ) {
        // The final WeChat step; only its success callback sets the success flag and posts a
        // successful result.
        request.bindWechatInfo(
            unionId,
            nickname,
            sex,
            headimgurl,
            openid,
            province,
            city,
            RequestManagerFailKT(
                {
                    PrefsStore.putBoolean("IS_SUCCESS_WECHAT", true)
                    Log.d(tag, "3、绑定微信用户成功 $it")
                    //响应结果同loginResult
                    loginResultLiveData.value = buildLoginResult(wechatType, true, successCode, "微信登录成功", defaultErrorCode)
                },
                {
                    Log.d(tag, "3、绑定微信用户失败 ${it.errorMsg()}")
                    //响应结果同loginResult
                    loginResultLiveData.value = buildLoginResult(wechatType, false, rejectCode, it.errorMsg(), it.errorCode().toString())
                }
            )
        )
    }


    /**
     * Every call reuses the same WX_STATE, so repeated taps produce callbacks this instance all
     * accepts.
     */
    fun openWxLogin(context: Context) {
        //微信登录的 state 的值为 web_wx_login + UUID 的值
        WxLoginHelper.getInstance().login(context, WX_STATE)
    }


    /**
     * 支付宝
     * 1、获取支付宝授权串
     * 2、绑定支付宝用户信息
     */


    fun zfbLogin(activity: Activity) {
        // A success with a null or empty authStr is still reported as failure, with errorCode "-1"
        // and code "0".
        requestGetALiPayAuth(
            {
                Log.d(tag, "1、获取支付宝授权串")
                if (it?.authStr != null && it.authStr!!.isNotEmpty()) {
                    authAliPay(it.authStr!!, activity)
                } else {
                    Log.e(tag, "1、接口成功，支付宝授权串为null")
                    loginResultLiveData.value = buildLoginResult(alipayType, false, rejectCode, "支付宝授权失败", defaultErrorCode)
                }
            },
            {
                Log.e(tag, "1、获取支付宝授权串失败 ${it.errorMsg()}")
                loginResultLiveData.value = buildLoginResult(alipayType, false, rejectCode, it.errorMsg(), it.errorCode().toString())
            }
        )
    }

    /**
     * 去支付宝认证
     */
    private fun authAliPay(authInfo: String, activity: Activity) {
        // authV2 blocks, so the SDK runs on the io scheduler and only onNext is observed on the
        // main thread. The success path emits nothing; its result arrives later from
        // bindALiPayInfo.
        Observable.create<LoginResult> { emitter ->
            Log.d(tag, "aliauth() called ${Thread.currentThread().name}")
            val authTask = AuthTask(activity)
            // 调用授权接口，获取授权结果
            val result = authTask.authV2(authInfo, true)
            val authResult =
                AuthResult(result, true)
            val resultStatus = authResult.resultStatus()

            // 判断resultStatus为“9000”且result_code
            // 为“200”则代表授权成功
            if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(
                    authResult.userCode(),
                    "200"
                )
            ) {
                // 获取alipayOpenId，支付宝的用户ID
                val aliPayAuthBean = AliPayAuthBean()
                aliPayAuthBean.userId = authResult.userId()
                aliPayAuthBean.alipayOpenId = authResult.alipayOpenId()
                aliPayAuthBean.authCode = authResult.authCode()
                Log.d("payV2", "authInfo = $resultStatus")

                // Called from the io thread inside the emitter, before onComplete.
                bindALiPayInfo(aliPayAuthBean.userId, aliPayAuthBean.alipayOpenId, aliPayAuthBean.authCode)
                emitter.onComplete()
            } else {
                Log.d("payV2", "authInfo = $resultStatus")
                Log.d(tag, "支付宝授权失败$result")
                // On failure the SDK memo becomes errorMsg and the resultStatus becomes the code
                // field.
                emitter.onNext(buildLoginResult(alipayType, false, rejectCode, authResult.memo(), resultStatus))
                emitter.onComplete()
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.Observer<LoginResult> {
                override fun onComplete() {
                    Log.d(tag, "onComplete() called")
                }

                // Only logged, so an exception thrown inside the emitter sends no result to the
                // page or listener.
                override fun onError(e: Throwable) {
                    Log.d(tag, "onError() called with: e = $e")
                }

                override fun onSubscribe(d: Disposable) {
                    Log.d(tag, "onSubscribe() called with: d = $d")
                }

                override fun onNext(t: LoginResult) {
                    Log.d(tag, "onNext() called with: t = $t")
                    loginResultLiveData.value = t
                }
            })
    }


    /**
     * 绑定支付宝用户
     */
    fun bindALiPayInfo(user_id: String, alipay_open_id: String, auth_code: String) {
        // Second Alipay step; as with WeChat, success sets a stored flag before posting the
        // success result.
        request.bindAliPayInfo(
            user_id,
            alipay_open_id,
            auth_code,
            RequestManagerFailKT({
                PrefsStore.putBoolean("IS_SUCCESS_ALIPAY", true)
                Log.d(tag, "2、绑定支付宝用户成功$it")
                loginResultLiveData.value = buildLoginResult(alipayType, true, successCode, "支付宝登录成功", defaultErrorCode)
            }, {
                Log.d(tag, "2、绑定支付宝用户失败${it.errorMsg()}")
                loginResultLiveData.value = buildLoginResult(alipayType, false, rejectCode, it.errorMsg(), it.errorCode().toString())
            })
        )
    }


    /**
     * 请求获取支付宝登录认证
     */
    fun requestGetALiPayAuth(onSuccessCallback: (result: ALiAuthModel.Result?) -> Unit, onFailedCallback: (error: RequestFailModel) -> Unit) {
        // Adapts the two Kotlin lambdas to the RequestManagerFailKT callback pair without changing
        // the arguments.
        request.requestGetAliPayAuth(RequestManagerFailKT({
            onSuccessCallback.invoke(it)
        }, {
            onFailedCallback.invoke(it)
        }))
    }


    /**
     * 判断是否是微信授权的state
     */
    fun isWxState(state: String): Boolean {
        // Exact, case-sensitive match against this instance's state; any other value returns
        // false.
        return WX_STATE.equals(state)
    }

    /**
     * Any Throwable from block, CancellationException included, becomes AppException(-1, message
     * or ""), so error callers never see a real error code.
     */
    private fun <T> launchRequest(block: suspend () -> T, success: (T) -> Unit, error: (AppException) -> Unit) =
        scope.launch { runCatching { block() }.fold(success) { error(AppException(-1, it.message.orEmpty())) } }

    fun buildLoginResult(type: Int, success: Boolean, errorCode: String, errorMsg: String, code: String?): LoginResult {
        // Only type 1 maps to "wx"; every other value, such as alipayType 2, maps to "zfb".
        val theType = if (1 == type) "wx" else "zfb"
        return LoginResult(theType, success, errorCode, errorMsg, code)
    }

}

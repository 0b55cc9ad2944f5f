/*
 * A centered popup that offers to unlock drama episodes, either through a countdown that taps an
 * unlock button by itself or through a captcha page in a web view. On creation it fills the title,
 * cover and unlock text, then asks the server for verification info. Success and failure both
 * install the JavaScript bridge and call refreshUnlockState, which picks the button path when no
 * captcha id is known and the web view path otherwise. A passed captcha is verified on the server
 * before the unlock callback runs, and dismissing the popup cancels any running countdown.
 */
package com.brivalio.v.show.ui.dialog

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.text.Html
import android.util.Log
import android.view.ViewTreeObserver
import android.webkit.JavascriptInterface
import androidx.databinding.DataBindingUtil
import com.garrilix.common.bean.YzgzinfoBean
import com.garrilix.common.model.videoshow.YiDunVerifyModel
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.garrilix.common.network.mvvm.YzRequestManager
import com.garrilix.common.webview.JsInteraction
import com.lxj.xpopup.core.CenterPopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.DialogDramaUnlockIaaBinding
import com.brivalio.v.show.ui.util.HtmlImageGetter
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.Analytics
import unnamed.DelayedTask
import unnamed.DialogHelper
import unnamed.ImageLoader
import unnamed.JsHbyListener
import unnamed.MainThreadUtil
import unnamed.TaskScheduler

/**
 * The callback receives the dialog itself; the unlock action does not dismiss it, so the caller
 * decides whether to close it.
 */
class DramaIaaUnlockDialog(
    context: Context,
    var params: DramaUnlockParams,
    var callback: (dialog: DramaIaaUnlockDialog, action: Int) -> Unit, // 1 is unlock, 0 is close
) : CenterPopupView(context) {

    /**
     * captchaId, captchaType and maximumReward are vars because onCreate overwrites them from the
     * info response; the other fields only feed the texts and the info request.
     */
    class DramaUnlockParams(
        val dramaId: String = "",
        val dramaName: String = "",
        val dramaCover: String = "",
        val episodeIndex: Int = 0,
        var captchaId: String? = null,//有则显示webview，空则显示解锁按钮
        var captchaType: Int = 1,
        val totalEpisodes: Int = 2,
        var maximumReward: String? = ""
    )


    /**
     * Verification record id from the info response, empty until that request succeeds, and sent
     * with every yzReport.
     */
    var id = ""

    var countdownDuration = 3_000L
    var countDownTimer: CountDownTimer? = null
    private fun startCountdown() {
        cancelCountdown()
        // A dialog closed before the info request answered starts no timer.
        if (!isShow) return
        // The extra 200 ms keeps the integer seconds from starting one lower: with 3000 the timer
        // runs 3200 ms, so ticks near 3200, 2200 and 1200 show 3s, 2s and 1s.
        countDownTimer = (object : CountDownTimer(countdownDuration + 200, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
                databinding?.tvDowntime?.text = "${(millisUntilFinished / 1_000).toInt()}s"
            }

            override fun onFinish() {
                // Simulates a tap on the unlock button, so the same click handling runs as when
                // the user taps it.
                databinding?.btnUnlock?.performClick()
            }
        }).apply { start() }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_drama_unlock_iaa

    private val logTag = "DramaIaaUnlockDialog"


    /**
     * Bound lazily to popupImplView on first use; the result is nullable, so every use goes
     * through safe calls.
     */
    val databinding by lazy { DataBindingUtil.bind<DialogDramaUnlockIaaBinding>(popupImplView) }

    private fun cancelCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun bindViews() {
        // 设置标题
        databinding?.let { binding ->
            // 设置剧集信息
            binding.tvTitle.text = "${params.dramaName}-第${params.episodeIndex + 1}集"

            // 加载封面
            ImageLoader.load(context, params.dramaCover, binding.ivCover)

            // 更新解锁按钮文本
            binding.tvUnlockTitle.text = "看广告解锁${params.totalEpisodes}集剧情"

            // Only visibility is set here; the HTML text is filled later by refreshUnlockState.
            // invisible keeps the hint's space in the layout, unlike gone.
            if (!params.maximumReward.isNullOrEmpty()) {
                binding.tvTakeMaxRedpaperHint.visible()
            } else {
                binding.tvTakeMaxRedpaperHint.invisible()
            }

        }

    }

    //返回webview部分
    private fun tryGoBackWebView(): Boolean {
        // Returns true only when the web view had history and stepped back, so a close from the
        // page first walks back before the popup is dismissed.
        if (databinding?.behaviorWebView == null) return false
        databinding?.behaviorWebView?.let { webview ->
            if (webview.canGoBack()) {
                webview.goBack()
                return true
            }
        }
        return false
    }

    private fun setupJsBridge() {
        // Throws ClassCastException if the dialog was built with a non-Activity context.
        val activity = context as Activity
        val jsInteraction = JavaInterface(activity).apply {
            setJsHbyListener(object : JsHbyListener {

            override fun close() {
                Log.e("xiaoming", "close0000调用了---")
                // JavaScript interface methods run on a background thread, so this work is handed
                // to TaskScheduler instead of running inline.
                TaskScheduler.execute(object : DelayedTask() {
                    override fun run() {
                        if (!tryGoBackWebView()) {
                            dismiss()
                        }
                    }
                })
            }

            override fun callNative(data: String) {}
        })

        }

        // Exposed to the page as window.android. An injected object only appears after the next
        // page load, so this must run before refreshUnlockState calls loadUrl.
        databinding?.behaviorWebView?.addJavascriptInterface(jsInteraction, "android")

    }

    override fun onCreate() {
        super.onCreate()

        // 设置数据绑定
        databinding?.handler = UnlockClickHandler()

        // 绑定视图数据
        bindViews()

        // On failure the params keep their constructor values, so a null captchaId leads to the
        // countdown path; a missing captcha_type falls back to 1.
        requestYzInfo(RequestManagerFailKT<YzgzinfoBean>(
            success = { result ->
                params.captchaId = result?.yzgz_info?.captcha_id
                params.maximumReward = result?.maximum_reward
                params.captchaType = result?.yzgz_info?.captcha_type ?: 1
                id = result?.yzgz_info?.id ?: ""
                setupJsBridge()
                refreshUnlockState()
            },
            fail = {
                setupJsBridge()
                refreshUnlockState()
            }
        ))
    }

    inner class JavaInterface(activity: Activity) : JsInteraction(activity) {

        @JavascriptInterface
        fun getCaptchaId(): String {
            Log.d(logTag, "getCaptchaId() called")
            return params.captchaId ?: ""
        }

        @JavascriptInterface
        fun unlockComplete(validate: String, captchaId: String) {
            Log.d(logTag, "unlockComplete() called")

            // Both outcomes are posted to the main thread because they touch views; a passed check
            // calls onUnlockClick directly, while a failed one dismisses and shows a toast.
            verifyUnlock(validate, captchaId, RequestManagerFailKT<YiDunVerifyModel.Result>(
                success = { result ->
                    MainThreadUtil.post {
                        if (result?.result == true) {
                            databinding?.handler?.onUnlockClick()
                        } else {
                            dismiss()
                            DialogHelper.showToast("解锁失败")
                        }
                    }
                },
                fail = {
                    MainThreadUtil.post {
                        dismiss()
                        DialogHelper.showToast(it.errorMsg)
                    }
                }
            ))
            // Reported as 1 as soon as verification starts, whatever its outcome.
            reportYzEvent(this@DramaIaaUnlockDialog.id, 1)

        }

        @JavascriptInterface
        fun unlockError(errorCode: Int, errorMsg: String?) {
            Log.d(logTag, "unlockError() called with: errorCode = $errorCode, errorMsg = $errorMsg")
            // An error is only reported as 0; the dialog stays open.
            reportYzEvent(this@DramaIaaUnlockDialog.id, 0)
        }

    }

    fun reportYzEvent(id: String, result: Int) {
        // The result goes out as the string "1" or "0", and the response is ignored either way.
        YzRequestManager().yzReport(id, "${result}", RequestManagerFailKT<Any>(success = {}, fail = {}))
    }

    fun requestYzInfo(callback: RequestManagerFailKT<YzgzinfoBean>) {
        YzRequestManager().getYzgzInfo(params.dramaId, callback)
    }

    fun verifyUnlock(validate: String, captchaId: String, callback: RequestManagerFailKT<YiDunVerifyModel.Result>) {
        YzRequestManager().yiDunVerify(validate, captchaId, "jiesuo_juji", callback)
    }

    fun refreshUnlockState() {
        databinding?.let { binding ->
            if (!params.maximumReward.isNullOrEmpty()) {
                binding.tvTakeMaxRedpaperHint.visible()
                // maximumReward is rendered as HTML, with image tags loaded through
                // HtmlImageGetter.
                binding.tvTakeMaxRedpaperHint.text = Html.fromHtml(params.maximumReward ?: "",
                    HtmlImageGetter(context),
                    null)
            } else {
                binding.tvTakeMaxRedpaperHint.invisible()
            }
        }

        // No captcha id means the button path with countdown and hand animation; any id switches
        // to the web view and hides the button and timer.
        if (params.captchaId.isNullOrEmpty()) {
            databinding?.let { binding ->
                binding.btnUnlock.visible()
                binding.behaviorWebView.gone()
                binding.tvBehaviorUnlockHint.gone()
                binding.lottieShouzhi.visible()
                binding.tvDowntime.visible()
                startCountdown()
            }
        } else {
            databinding?.let { binding ->
                binding.btnUnlock.gone()
                binding.tvDowntime.gone()
                binding.behaviorWebView.visible()
                binding.tvBehaviorUnlockHint.visible()
                // Type 1 shows the slide hint, and every other type shows the generic verification
                // hint.
                if (params.captchaType == 1) {
                    binding.tvBehaviorUnlockHint.text = "滑动解锁剧集"
                } else {
                    binding.tvBehaviorUnlockHint.text = "完成验证后解锁剧集"
                }
                binding.lottieShouzhi.gone()
                // Loading waits for the first layout so the web view has a size; the listener
                // removes itself, so each refresh loads the page once.
                binding.behaviorWebView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        binding.behaviorWebView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        binding.behaviorWebView.loadUrl("file:///android_asset/asdwebjsdk/index.html")
                    }
                })
            }
        }
    }


    /**
     * Set as the binding's handler in onCreate and also called from unlockComplete after a passed
     * verification.
     */
    inner class UnlockClickHandler {
        fun onUnlockClick() {
            Analytics.getInstance().onEvent(context, "jujipopup_click")
            callback(this@DramaIaaUnlockDialog, 1)

        }

        fun onCloseClick() {
            // Dismisses before reporting, so the callback sees an already closing dialog with
            // action 0.
            dismiss()
            Analytics.getInstance().onEvent(context, "jujipopup_close")
            callback(this@DramaIaaUnlockDialog, 0)

        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // 取消倒计时
        cancelCountdown()
    }

    override fun onShow() {
        super.onShow()
        Analytics.getInstance().onEvent(context, "jujipopup_show")
    }
}

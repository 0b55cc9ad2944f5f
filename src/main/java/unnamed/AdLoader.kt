/*
 * Requests ads from the TTAdSdk and shows them. Feed ads go through loadAd, which puts the first
 * returned express ad into a container, using AdConfig.name as the code id. All rewarded and
 * interstitial videos go through play. It loads a rewarded video when a reward lambda is given and
 * a full-screen video when it is not, then maps the SDK's events onto the caller's shown, closed,
 * failed and reward hooks. Every ad that shows is reported with its eCPM through one shared
 * reporter.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import com.brivalio.v.show.ui.util.AdCallback
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.event.RewardEvent
import org.greenrobot.eventbus.EventBus

/** Loads the app's ads from the ad SDK and shows them. */
object AdLoader {
    /**
     * In showRewardAd this number is both the slot's code id ("16000") and the type passed to
     * every AdCallback method.
     */
    private const val REWARD_TYPE = 16000

    /**
     * Returns the object itself, for callers that write AdLoader.instance.
     */
    val instance get() = this

    /**
     * load, loadBanner and showBanner all do exactly what loadAd does.
     */
    fun load(activity: Activity, container: ViewGroup?, config: AdConfig) = loadAd(activity, container, config)

    fun loadBanner(activity: Activity, container: ViewGroup?, config: AdConfig) = loadAd(activity, container, config)

    fun showBanner(activity: Activity, container: ViewGroup?, config: AdConfig) = loadAd(activity, container, config)

    /** Fills [container] with a feed ad. */
    fun loadAd(activity: Activity, container: ViewGroup?, config: AdConfig) {
        // With no container, the call ends before any request is made.
        container ?: return
        // The code id is config.name; for AdRequestConfig("x") it is "x".
        TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(
            AdSlot.Builder().setCodeId(config.name).build(), object : TTAdNative.NativeExpressAdListener {
                // A load error is dropped, so the container keeps whatever views it had.
                override fun onError(code: Int, message: String) {}

                override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
                    // Clearing the container first makes a repeated load replace the ad instead of
                    // stacking it.
                    container.removeAllViews()
                    // Only the first ad in the list is shown.
                    container.addView(ads[0].expressAdView)
                    report(ads[0].mediationManager, "信息流", config.name)
                }
            })
    }

    /** Plays a rewarded video; its reward is posted as a RewardEvent with the param's type and position. */
    fun showRewardVideo(activity: Activity, param: RewardVideoParam) = play(activity, slot(param.position), "",
        { EventBus.getDefault().post(RewardEvent(param.type, 0, param.position, it)) })

    /**
     * Same as showRewardAd with showLoading true.
     */
    fun showAd(activity: Activity, containerName: String, callback: AdCallback) =
        showRewardAd(activity, containerName, true, callback)

    /**
     * containerName becomes the module under which the shown ad is reported.
     */
    fun showRewardAd(activity: Activity, containerName: String, showLoading: Boolean, callback: AdCallback) =
        play(activity, slot(REWARD_TYPE), containerName, {
            // Runs only after a verified reward: success gets the type and the eCPM string, then
            // onRewarded gets the type and containerName.
            callback.success(REWARD_TYPE, it)
            callback.onRewarded(REWARD_TYPE, containerName)
        }, closed = { callback.onClose(REWARD_TYPE) }, failed = { code, _ ->
            callback.onFail(code)
            callback.onRewardFailed(code)
        })

    /**
     * A null reward sends play down the full-screen path. The slot is the position as text (3
     * gives "3"), the code and message of a failure are discarded, and a null onShow becomes a
     * no-op.
     */
    fun showInterstitialAd(activity: Activity, position: Int, onShow: (() -> Unit)?, onClose: () -> Unit, onFail: () -> Unit) =
        play(activity, slot(position), "插屏", null, onShow ?: {}, onClose, { _, _ -> onFail() })

    /**
     * Same as showInterstitialAd.
     */
    fun show(activity: Activity, position: Int, onShow: (() -> Unit)?, onClose: () -> Unit, onFail: () -> Unit) =
        showInterstitialAd(activity, position, onShow, onClose, onFail)

    /**
     * Turns an integer position into a string code id, so 16000 becomes "16000".
     */
    internal fun slot(position: Int): AdSlot = AdSlot.Builder().setCodeId("$position").build()

    /** Shows a rewarded ad when [reward] is given (it gets the eCPM once the reward is verified), else a full-screen one. */
    internal fun play(
        activity: Activity, slot: AdSlot, module: String, reward: ((String) -> Unit)?, shown: () -> Unit = {},
        closed: () -> Unit = {}, failed: (Int, String) -> Unit = { _, _ -> }
    ) {
        // A new TTAdNative is made on each call, tied to the given activity.
        val native = TTAdSdk.getAdManager().createAdNative(activity)
        // Whether reward is null is the only thing that picks between the full-screen and rewarded
        // requests.
        if (reward == null) native.loadFullScreenVideoAd(slot, object : TTAdNative.FullScreenVideoAdListener {
            // On a load error only failed runs; shown and closed never fire.
            override fun onError(code: Int, message: String) = failed(code, message)

            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {
                // The listener is attached before showFullScreenVideoAd, so the show and close
                // events reach it.
                ad.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                    override fun onAdShow() {
                        // The report goes out before the caller's shown hook runs.
                        report(ad.mediationManager, "插全屏", module)
                        shown()
                    }

                    override fun onAdClose() = closed()
                })
                // The ad is shown as soon as it loads and is not kept for later.
                ad.showFullScreenVideoAd(activity)
            }
        }) else native.loadRewardVideoAd(slot, object : TTAdNative.RewardVideoAdListener {
            // On a load error only failed runs; shown, reward and closed never fire.
            override fun onError(code: Int, message: String) = failed(code, message)

            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                    override fun onAdShow() {
                        report(ad.mediationManager, "激励视频", module)
                        shown()
                    }

                    // rewardType and extraInfo are ignored. An invalid reward skips the reward
                    // lambda, but closed still runs when the ad closes.
                    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
                        // The reward lambda receives the eCPM string of the ad that was shown.
                        if (isRewardValid) reward(ad.mediationManager.showEcpm.ecpm)
                    }

                    override fun onAdClose() = closed()
                })
                ad.showRewardVideoAd(activity)
            }
        })
    }

    /**
     * Created on the first report and reused for every later one.
     */
    private val reporter by lazy { AdReportModel() }

    /** Each shown ad is reported with its network and eCPM. */
    private fun report(manager: MediationBaseManager, kind: String, module: String) =
        reporter.reportAdEcpm(manager.showEcpm, kind, "show", module)
}

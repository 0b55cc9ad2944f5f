/*
 * Tracks app usage through a Statistics listener and turns its callbacks into deferred report
 * requests, whose results appear as an experience toast or a level-up dialog. Each callback builds
 * an Observable and stores it in ExpTipViewModel. If the fragment is paused, only a pending flag
 * is set; otherwise the Observable is subscribed at once. A lifecycle observer sends pending
 * reports one second after resume, foreground before background, and unregisters the listener on
 * destroy.
 */
package com.brivalio.v.show.ui.fragment.holder

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ObjectUtils
import com.garrilix.common.bean.ActiveReportingBean
import com.garrilix.common.event.LevelUpEvent
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.garrilix.common.network.mvvm.UiLoadState
import com.garrilix.statistics.Statistics
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.brivalio.v.show.report.DefaultUsageListener
import com.brivalio.v.show.ui.dialog.LevelUpDialog
import com.brivalio.v.show.ui.fragment.csjdrama.CsjDramaVideoFragment
import com.brivalio.v.show.ui.util.ToastCustomViewHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus

class ExpTipHolder(val fragment: Fragment) {

    val TAG: String = "ExpTipHolder"

    /**
     * Resolved once at construction, so the holder must be created while the fragment is attached,
     * because requireActivity throws otherwise.
     */
    val activity: Activity = fragment.requireActivity()

    /**
     * Built on first access and held by this holder; it carries the pending report state between
     * the statistics listener and the lifecycle observer.
     */
    val viewModel: ExpTipViewModel by lazy {
        ExpTipViewModel()
    }

    /**
     * Last level-up dialog shown, kept so that a new one can dismiss it first.
     */
    private var popupView: BasePopupView? = null

    /**
     * Main-thread handler used only for the delayed resume flush; onResume and onPause both clear
     * all of its messages.
     */
    val handler: Handler = Handler(Looper.getMainLooper())

    private val statisticsListener: DefaultUsageListener = object : DefaultUsageListener() {
        override fun appInForeground(inBackgroundStayTime: Long) {
            Log.d(TAG, "appInForeground() called with: inBackgroundStayTime = $inBackgroundStayTime")
            super.appInForeground(inBackgroundStayTime)
            // Only a background stay longer than 1000*60*5 = 300000 ms triggers the reward
            // request; a stay of exactly 300000 ms does not.
            if (inBackgroundStayTime > 1000 * 60 * 5) {
                // Nothing is sent until this is subscribed, and the emitter completes in the
                // callback on both success and failure, which lets a concatenated report that
                // follows start.
                viewModel.foregroundObservable = Observable.create<Any> { emitter ->
                    requestReward(2) {
                        Log.w(TAG, "app:重启上报(后台停留超过5分钟)${ObjectUtils.toString(emitter)}")
                        emitter.onComplete()
                    }
                }
                // While paused, the report waits for the next onResume; a newer call replaces the
                // stored observable, so at most one foreground report is kept.
                if (isPaused) {
                    viewModel.isForegroundReportPending = true
                } else {
                    viewModel.foregroundObservable?.subscribeOn(AndroidSchedulers.mainThread())?.subscribe()
                }
            }
        }

        override fun reportOnForeground(runtime: Long, statistics: Statistics) {
            // 检查 Activity/Fragment 状态，防止在已销毁时操作
            if (isHostInvalid()) {
                return
            }

            Log.d(TAG, "reportOnForeground() called with: runtime = $runtime, statistics = $statistics")
            // Runs shorter than a second are dropped, and longer ones are sent in whole seconds,
            // for example 2500 ms becomes 2.
            if (runtime < 1000) return

            // The statistics runtime is reset only in the success callback; the error callback
            // does nothing, so on failure the runtime is not reset.
            viewModel.backgroundObservable = Observable.create<Any> { emitter ->
                viewModel.reportForegroundDuration(runtime / 1000, RequestManagerFailKT({ bean: ActiveReportingBean? ->
                    statistics.resetRuntime()
                    Log.w(TAG, "活跃时长上报：时长：${runtime / 1000}: called ${ObjectUtils.toString(bean)}")
                    handleReward(bean)
                }, { errorResponse: UiLoadState ->
                })
                )
            }

            if (isPaused) {
                viewModel.isBackgroundReportPending = true
            } else {
                viewModel.backgroundObservable?.subscribeOn(AndroidSchedulers.mainThread())?.subscribe()
            }
        }
    }

    /**
     * Written by the lifecycle observer and read by the statistics listener to choose between
     * sending now and deferring to onResume.
     */
    var isPaused = false

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                isPaused = false
                Log.w(TAG, "onResume() called with: owner = $owner")
                Log.d("GarrilixStatistics-VideoFragment3", "onResume() called with: owner = $owner")
                // Clearing first keeps only one flush scheduled even if onResume fires repeatedly.
                handler.removeCallbacksAndMessages(null)

                // If onPause arrives within the 1000 ms delay it cancels this runnable; since the
                // pending flags are cleared only inside it, the reports stay queued for the next
                // resume.
                handler.postDelayed({
                    val observables = ArrayList<Observable<Any>>()
                    if (viewModel.isForegroundReportPending) {
                        viewModel.foregroundObservable?.let { observables.add(it) }
                        viewModel.isForegroundReportPending = false
                    }
                    if (viewModel.isBackgroundReportPending) {
                        viewModel.backgroundObservable?.let { observables.add(it) }
                        viewModel.isBackgroundReportPending = false
                    }

                    if (observables.isNotEmpty()) {
                        Log.d(TAG, "onResumt:${observables.size},开始上报----")
                        // concatArray subscribes to one source at a time, so the background report
                        // starts only after the foreground one completes.
                        Observable.concatArray(*observables.toTypedArray())
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe()
                    }
                }, 1000)
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                isPaused = true

                // 暂停时移除所有待执行的消息
                handler.removeCallbacksAndMessages(null)

                ToastCustomViewHelper.dismiss()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                fragment.lifecycle.removeObserver(this)

                Statistics.instance().removeListener(statisticsListener)
            }
        })

        // Registered at construction and removed in onDestroy, pairing the listener with the
        // fragment's lifecycle.
        Statistics.instance().addListener(statisticsListener)
    }

    /**
     * 辅助方法：检查宿主 Fragment 或关联的 Activity 是否有效
     * @return true 表示无效（已销毁/分离），false 表示有效。
     */
    fun isHostInvalid(): Boolean {
        val context = fragment.activity
        // 检查 Activity 是否存在且处于活动状态，以及 Fragment 是否被分离
        return context == null || context.isFinishing || context.isDestroyed || !fragment.isAdded || fragment.isDetached
    }

    private fun requestReward(type: Int, next: (() -> Unit)?) {
        viewModel.reportActiveReward(type, RequestManagerFailKT({ bean: ActiveReportingBean? ->
            handleReward(bean, "追剧奖励")
            next?.invoke()
        }, {
            next?.invoke()
        })
        )
    }

    /**
     * The default title is used for duration reports, while requestReward passes its own; a null
     * bean does nothing.
     */
    internal fun handleReward(bean: ActiveReportingBean?, title: String? = "使用时长奖励") {
        bean?.apply {
            val add: Int = exp


            @Suppress("DEPRECATION")
            if (level_upgrade > 0) {
                showLevelUpDialog(level, next_level, next_level_tx)
                // Only this fragment type has its withdraw level refreshed after a level-up.
                if (fragment is CsjDramaVideoFragment) {
                    fragment.refreshWithdrawLevel()
                }
            } else if (add > 0) {
                ToastCustomViewHelper.showToast(title, "${add}经验值")
            }
        }
    }

    private fun showLevelUpDialog(level: String?, next_level: String?, next_level_tx: String?) {
        // Any dialog still showing is dismissed first, so level-up dialogs never stack.
        val oldView = popupView
        if (oldView != null && oldView.isShow) {
            oldView.dismiss()
        }

        EventBus.getDefault().post(LevelUpEvent())
        val builder = XPopup.Builder(activity)
        @Suppress("RemoveEmptyParenthesesFromLambdaCall")
        val newView = LevelUpDialog(
            activity,
            SpanUtils().apply {
                append("您已升级为等级")
                append(level.orEmpty())
                // SpanUtils applies this color to the segment appended just before it, so only the
                // level value is colored; the next level and amount below work the same way.
                setForegroundColor(Color.parseColor("#E20000"))
            }.create(),
            if (next_level.isNullOrEmpty()) null else
            SpanUtils().apply {
                append("到达等级")
                append(next_level)
                setForegroundColor(Color.parseColor("#E20000"))

                append("可提现")
                append(next_level_tx?:"")
                setForegroundColor(Color.parseColor("#E20000"))

                append("元")
            }.create(),
        )
        builder.asCustom(
            newView
        )
        newView.show()
        // Stored so that the next level-up can dismiss it.
        popupView = newView
    }
}

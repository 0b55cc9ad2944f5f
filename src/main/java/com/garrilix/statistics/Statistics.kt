/*
 * Tracks how long the app stays in the foreground and passes those durations to registered
 * listeners. init registers lifecycle callbacks on the lazily built singleton, and a count of
 * started activities detects switches between background and foreground. Entering the foreground
 * starts two timers: a 60-second report tick that steps through timeGears, and a reward tick every
 * config.reportingInterval seconds. Leaving cancels both. Each tick posts to a main-looper Handler
 * and adds only the time since lastForegroundTime before moving it forward.
 */
package com.garrilix.statistics

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.util.Timer
import java.util.TimerTask
import unnamed.SdkInitializer

class Statistics {

    companion object {

        private val INSTANCE: Statistics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            Statistics()
        }

        fun init(context: Application) {
            INSTANCE.registerLifecycle(context)
        }

        fun getInstance(): Statistics {
            return INSTANCE
        }

        fun instance(): Statistics = INSTANCE
    }

    //日志
    private val tag = "GarrilixStatistics"

    //定时回调基准
    private val timeDelta: Int = 60_000

    //Activity界面可见数
    private var foregroundActivityCount = 0

    //定时器
    private var reportTimer: Timer? = null

    //总运行时间
    private var runtime: Long = 0L
    /**
     * All three counters get the same increments. runtime is cleared by resetRuntime and sent to
     * onRuntime, runtime2 is cleared by resetTimeGear and sent to onTimeGear, and totalRuntime is
     * never cleared.
     */
    private var runtime2: Long = 0L

    private var totalRuntime: Long = 0L

    //定时累计时间
    private var reporttime: Long = 0L

    //定义时间段
    private val timeGears = arrayOf(1, 3, 5, 5, 10)

    //当前处于那个时间段，默认为0
    private var timeGearType: Int = 0

    //定时器
    private var rewardTimer: Timer? = null
    private var rewardTask: TimerTask? = null

    //定时器
    private var reportTask: TimerTask? = null

    //上一次更新的前台数据
    private var lastForegroundTime: Long = 0

    //当前时间，定时器使用
    private var currentTime: Long = 0

    //是否上报中
    private var reporting: Boolean = true

    //上次后台退出时间，用于判断静默期
    private var backTime: Long = 0

    private var config: ReportConfig = ReportConfig()

    val listeners = ArrayList<StatisticsListener>()

    /**
     * Timer tasks run on the timer's own thread and post their work here, so the counters and
     * listener calls stay on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    //默认上传间隔60*1000ms
    private val defaultReportingInterval = 60_000L

    init {
        SdkInitializer.initialize()
    }

    private val activityLifecycleCallback: Application.ActivityLifecycleCallbacks =
        object : SimpleActivityLifecycleCallbacks() {
            override fun onActivityStarted(activity: Activity) {
                super.onActivityStarted(activity)
                Log.d(tag, "onActivityStarted() called with: activity = ${activity.javaClass.simpleName} foregroundActivityCount=$foregroundActivityCount")
                // Only the first started activity marks a return to the foreground, because
                // switching between activities keeps the count above zero.
                if (foregroundActivityCount == 0) {
                    Log.e(tag, "可能刚启动||后台回到前台")
                    Log.d(tag, "totalRuntime =$totalRuntime runtime = $runtime,runtime2=$runtime2 ")
                    lastForegroundTime = System.currentTimeMillis()
                    // backTime starts at 0, so on the first start the gap is the whole epoch time
                    // and counts as silence. Example: leaving at 100 000 and returning at 130 000
                    // gives 30 000, below 60 000, so not silent.
                    val backTimeDif: Long = lastForegroundTime - backTime
                    //静默期
                    val isSilence: Boolean = backTimeDif >= timeDelta
                    //事件回调
                    for (listener in listeners) {
                        listener.onForeground(backTimeDif)
                    }
                    //运行时长回调
                    for (listener in listeners) {
                        listener.onRuntime(runtime, this@Statistics)
                    }

                    //事件回调
                    if (reporting || isSilence) {
                        for (listener in listeners) {
                            listener.onReporting(reporting, isSilence)
                        }
                        reporting = false
                    }
                    // Both timers start their intervals afresh here, but reporttime keeps the
                    // progress from earlier foreground periods.
                    startReportTimer()
                    startRewardTimer()
                }
                foregroundActivityCount++
            }

            override fun onActivityStopped(activity: Activity) {
                super.onActivityStopped(activity)
                Log.w(tag, "onActivityStopped() called with: activity = ${activity.javaClass.simpleName} foregroundActivityCount=$foregroundActivityCount")
                // The next activity starts before the previous one stops, so the count reaches
                // zero only when nothing is visible.
                foregroundActivityCount--
                if (foregroundActivityCount <= 0) {
                    Log.e(tag, "前台退到后台")
                    currentTime = System.currentTimeMillis()
                    backTime = currentTime
                    // Only the span since the last tick or foreground entry is added, because each
                    // tick already moved lastForegroundTime forward.
                    val dif: Long = currentTime - lastForegroundTime

                    runtime += dif
                    runtime2 += dif

                    totalRuntime += dif
                    Log.d(tag, "app运行总时长：runtime =$runtime,runtime2=$runtime2,单次活跃时长：$dif")
                    for (listener in listeners) {
                        listener.onBackground(dif)
                    }

                    // 事件回调
                    for (listener in listeners) {
                        listener.onTimeGear(runtime2, this@Statistics)
                    }
                    cancelReportTimer()
                    cancelRewardTimer()
                }
            }
        }


    /**
     * 每次解锁涨幅期
     */
    private fun nextGear() {
        // The gear advances and then stays on the last index: 0, 1, 2, 3, 4, 4, …, giving
        // intervals of 1, 3, 5, 5, 10, 10 minutes.
        if (timeGearType <= timeGears.size - 2) {
            timeGearType++
        } else {
            timeGearType = timeGears.size - 1
        }
    }

    //注册生命周期
    private fun registerLifecycle(application: Application) {
        application.registerActivityLifecycleCallbacks(activityLifecycleCallback)
    }

    //拿到正确的时间
    private fun getCompleteInterval(): Long {

        // Converts the current gear's minutes to milliseconds; for example, gear 2 gives 5 * 60 *
        // 1000 = 300 000.
        return if (timeGearType <= timeGears.size - 1)
            timeGears[timeGearType] * 60 * 1000L
        else
            defaultReportingInterval
    }


    /**
     * 定时器回调，累计时间达到当前档位时解锁下一个档位
     */
    private fun startReportTimer() {
        cancelReportTimer()
        reportTimer = Timer()
        SdkInitializer.initialize()
        reportTask = object : TimerTask() {
            override fun run() {
                handler.post {
                    currentTime = System.currentTimeMillis()

                    //差值
                    val dTime: Long = currentTime - lastForegroundTime
                    //更新数据
                    runtime += dTime
                    runtime2 += dTime
                    totalRuntime += dTime
                    lastForegroundTime = currentTime
                    //定时
                    reporttime += defaultReportingInterval
                    Log.d(tag, "定时：reporttime=$reporttime totalRuntime =$totalRuntime runtime = $runtime,runtime2=$runtime2 dTime=$dTime ")
                    if (reporttime >= getCompleteInterval()) {
                        //回调
                        Log.d(tag, "执行回调::totalRuntime =$totalRuntime runtime = $runtime dTime=$dTime reporttime=$reporttime timeGear=$timeGearType")
                        //解锁下一档位
                        nextGear()
                        // 次数更新
                        reporttime = 0
                        // 事件回调
                        for (listener in listeners) {
                            listener.onTimeGear(runtime2, this@Statistics)
                        }

                    }
                }

            }
        }
        // The first tick comes one minute after entering the foreground, then one every minute.
        reportTimer?.schedule(reportTask, defaultReportingInterval, defaultReportingInterval)
    }

    /**
     * 设置配置
     */
    fun setConfig(config: ReportConfig) {
        // Values under 10 are rejected and the old config stays. startRewardTimer reads the value
        // as seconds.
        if (config.reportingInterval < 10) {
            Log.e(tag, "setConfig() 接口返回值太小 config.reporting_interval = ${config.reportingInterval}")
            return
        }
        this.config = config
        // 定时器运行中则按新配置重启
        if (rewardTimer != null) {
            cancelRewardTimer()
            startRewardTimer()
        }
    }

    /**
     * 增加监听
     */
    fun addListener(listener: StatisticsListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }


    /**
     * 重置运行时间
     */
    fun resetRuntime() {
        // Only runtime is cleared; runtime2 and totalRuntime keep counting.
        runtime = 0
    }

    /**
     * 移除监听
     */
    fun removeListener(listener: StatisticsListener) {
        listeners.remove(listener)
    }


    /**
     * Cancels a running reporting timer.
     */
    fun cancelReportTimer() {
        // A cancelled Timer cannot be scheduled again, so nulling both makes the next start create
        // fresh ones.
        reportTimer?.cancel()
        reportTask?.cancel()
        reportTimer = null
        reportTask = null
    }

    /**
     * 开启定时器, 每 config.reportingInterval 秒回调一次
     */
    fun startRewardTimer() {
        cancelRewardTimer()

        rewardTimer = Timer()
        rewardTask = object : TimerTask() {
            override fun run() {
                handler.post {
                    //当前定时器时间
                    currentTime = System.currentTimeMillis()
                    //相差时间
                    val dTime: Long = currentTime - lastForegroundTime

                    //运行时长更新
                    runtime += dTime
                    runtime2 += dTime
                    //totalRuntime更新
                    totalRuntime += dTime

                    // Moving the mark forward keeps the report tick and the stop handler from
                    // adding the same span again.
                    lastForegroundTime = currentTime
                    Log.d(tag, "run() called runTime = $runtime2 rewardTime = $runtime")
                    // 事件回调
                    for (listener in listeners) {
                        listener.onRuntime(runtime, this@Statistics)
                    }
                }
            }
        }
        Log.d(tag, "startRewardTime() called config.reporting_interval= ${config.reportingInterval}")
        // reportingInterval is in seconds; for example, 30 gives a first call after 30 000 ms and
        // then one every 30 000 ms.
        rewardTimer?.schedule(
            rewardTask,
            config.reportingInterval * 1_000,
            config.reportingInterval * 1_000
        )
    }


    /**
     * 定时器停止
     */
    fun cancelRewardTimer() {
        rewardTimer?.cancel()
        rewardTask?.cancel()
        rewardTimer = null
        rewardTask = null
    }


    /**
     * 重置 runtime2
     */
    fun resetTimeGear() {
        // Clears only the counter passed to onTimeGear; the gear index and reporttime keep their
        // values.
        runtime2 = 0
    }

}

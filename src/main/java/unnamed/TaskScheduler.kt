package unnamed

import android.os.Handler
import android.os.Looper

/** A task for TaskScheduler. */
abstract class DelayedTask : Runnable

/** Runs tasks on the main thread; the code calls it under several names. */
object TaskScheduler {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(task: Runnable) {
        handler.post(task)
    }

    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) {
        handler.postDelayed(task, delayMillis)
    }

    @JvmStatic
    fun execute(task: Runnable) = post(task)

    fun schedule(task: Runnable) = post(task)

    fun runOnUi(task: Runnable) = post(task)
}

typealias SafeRunnable = DelayedTask

typealias UiThreadHelper = TaskScheduler

typealias UiThreadRunner = TaskScheduler

typealias MainThreadExecutor = TaskScheduler

typealias MainThreadUtil = TaskScheduler

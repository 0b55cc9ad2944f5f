package unnamed

import android.os.SystemClock
import android.view.View
import com.garrilix.common.manager.SoundEffectManager
import org.aspectj.lang.ProceedingJoinPoint
import java.util.WeakHashMap

/**
 * The click aspect that the woven @SingleClick handlers call: a tap on a view proceeds, with the
 * click sound, unless the same view was tapped less than INTERVAL ago.
 */
class AdvicePerformer private constructor() {
    private val lastClicks = WeakHashMap<Any, Long>()

    fun aroundClick(joinPoint: ProceedingJoinPoint) {
        val key = joinPoint.args.firstOrNull { it is View } ?: joinPoint.staticPart
        if (!passes(key, INTERVAL)) return
        SoundEffectManager.playClickVoice()
        joinPoint.proceed()
    }

    internal fun passes(key: Any, interval: Long): Boolean {
        val now = SystemClock.elapsedRealtime()
        val before = lastClicks[key]
        if (before != null && now - before < interval) return false
        lastClicks[key] = now
        return true
    }

    companion object {
        const val INTERVAL = 1000L

        private val INSTANCE = AdvicePerformer()

        @JvmStatic
        fun aspectOf() = INSTANCE
    }
}

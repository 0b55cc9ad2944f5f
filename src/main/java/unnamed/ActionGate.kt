package unnamed

import android.os.SystemClock

/** Lets an action through only when the last one let through is long enough ago (against double taps). */
object ActionGate {
    private const val INTERVAL = 500L
    private val last = HashMap<String, Long>()

    fun allow(key: String, windowMs: Int): Boolean {
        val now = SystemClock.elapsedRealtime()
        val before = last[key]
        if (before != null && now - before < windowMs) return false
        last[key] = now
        return true
    }

    fun canClick(): Boolean = allow("", INTERVAL.toInt())

    fun canAct(): Boolean = canClick()

    @JvmStatic
    fun check(): Boolean = canClick()

    @JvmStatic
    fun isClickAllowed(): Boolean = canClick()

    @JvmStatic
    fun isOpen(): Boolean = canClick()

    fun isEnabled(): Boolean = canClick()

    fun isAllowed(): Boolean = canClick()
}

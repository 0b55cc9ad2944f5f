package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    fun currentTimeMillis(): Long = System.currentTimeMillis()

    /** Today in the given pattern, for example "yyyy-MM-dd". */
    fun currentDate(pattern: String): String = SimpleDateFormat(pattern, Locale.CHINA).format(Date(currentTimeMillis()))

    fun formatNow(pattern: String): String = currentDate(pattern)
}

typealias DateFormatter = DateUtils

typealias TimeUtil = DateUtils

object ClockUtil {
    /** The end of today (next midnight): the deadline of today's offers. */
    fun now(): Long = java.util.Calendar.getInstance().apply {
        add(java.util.Calendar.DAY_OF_YEAR, 1)
        set(java.util.Calendar.HOUR_OF_DAY, 0)
        set(java.util.Calendar.MINUTE, 0)
        set(java.util.Calendar.SECOND, 0)
        set(java.util.Calendar.MILLISECOND, 0)
    }.timeInMillis
}

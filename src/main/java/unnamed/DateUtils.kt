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

package unnamed

import java.text.SimpleDateFormat
import java.util.Locale

/** What became of a payment: paid, cancelled by the user, or failed with a message; type is the pay channel. */
interface PayResultListener {
    fun onPaySuccess(msg: String?, type: Int)
    fun onPayCancel(msg: String?, type: Int)
    fun onPayFail(msg: String?, type: Int)
}

/** How often the pay-cancel retention dialog may show; its last showing is stored under KEY_PAY_CANCEL_DIALOG. */
object PayCancelHelper {
    private const val PATTERN = "yyyy-MM-dd HH:mm:ss"

    /** True while the last retention dialog is less than [hours] hours ago. */
    @JvmStatic
    fun isLimited(hours: Int): Boolean {
        val last = runCatching {
            SimpleDateFormat(PATTERN, Locale.CHINA).parse(PrefsStore.getString("KEY_PAY_CANCEL_DIALOG", ""))!!.time
        }.getOrNull() ?: return false
        return DateUtils.currentTimeMillis() - last < hours * 3_600_000L
    }

    fun isSupported(hours: Int) = isLimited(hours)

    @JvmStatic
    fun currentStamp(): String = DateFormatter.formatNow(PATTERN)

    fun getCurrentDate() = currentStamp()
}

fun interface DismissListener {
    fun onDismiss()
}

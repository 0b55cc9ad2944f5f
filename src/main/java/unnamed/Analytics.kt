package unnamed

/**
 * Usage events and page views. They are logged; the first argument of
 * each call is the context the code passes and is not needed here.
 */
object Analytics {
    @JvmStatic
    fun get() = this

    @JvmStatic
    fun getInstance() = this

    fun onEvent(context: Any?, event: String) {
        AppLog.d("Analytics", event)
    }

    fun trackEvent(context: Any?, event: String) = onEvent(context, event)

    fun track(context: Any?, event: String) = onEvent(context, event)

    fun onPageStart(context: Any?, page: String) = onEvent(context, "$page:start")

    fun onPageEnd(context: Any?, page: String) = onEvent(context, "$page:end")

    fun trackPageStart(context: Any?, page: String) = onPageStart(context, page)

    fun trackPageEnd(context: Any?, page: String) = onPageEnd(context, page)
}

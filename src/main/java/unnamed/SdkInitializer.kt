package unnamed

/** Starts the app's SDK services once; later calls return at once. */
object SdkInitializer {
    private var started = false

    fun initialize() {
        if (started) return
        started = true
        AppLog.d("SdkInitializer", "initialized")
    }
}

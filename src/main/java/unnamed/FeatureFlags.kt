package unnamed

/** Switches of the home page. */
object FeatureFlags {
    /** The home feed may show at once: the drama SDK has started. */
    @JvmField
    var drawRedEnabled = false
}

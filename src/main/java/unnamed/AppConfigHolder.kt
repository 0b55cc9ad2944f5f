package unnamed

/** Holds the app config; the code reads it under four names, which update() keeps on one object. */
object AppConfigHolder {
    @JvmField
    var config = AppConfig()

    @JvmField
    var appConfig = config

    @JvmField
    var instance = config

    @JvmField
    var appProxy = config

    fun update(newConfig: AppConfig) {
        config = newConfig
        appConfig = newConfig
        instance = newConfig
        appProxy = newConfig
    }
}

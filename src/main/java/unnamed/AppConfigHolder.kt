package unnamed

import androidx.lifecycle.MutableLiveData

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

    /** The server's config once it is in: the start flow waits for it. */
    val loaded = MutableLiveData<AppConfig>()

    fun update(newConfig: AppConfig) {
        loaded.postValue(newConfig)
        config = newConfig
        appConfig = newConfig
        instance = newConfig
        appProxy = newConfig
    }
}

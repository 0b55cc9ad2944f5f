package com.garrilix.common.app

import com.brivalio.v.show.App
import unnamed.AppConfigHolder
import unnamed.AppLog

/** The app-wide state. Every context the code asks for under its various names is the Application. */
object AppState {

    lateinit var instance: App
        private set

    // Read as a field from Java, which needs a public setter.
    lateinit var pageName: App

    val context: App get() = instance
    val application: App get() = instance
    val appContext: App get() = instance
    val channel: App get() = instance
    val withdrawPage: App get() = instance
    val REPORT_EVENT: App get() = instance

    /** Set while the WeChat app is open for an authorisation or bind. */
    var waitingWechat = false

    private var loginPageShowing = false

    // This build opens the built-in agreement pages of the default domain.
    private const val ALTERNATE_DOMAIN = false

    fun init(app: App) {
        instance = app
        pageName = app
    }

    fun isVip(): Boolean = AppConfigHolder.config.short_play_config.is_member > 0

    fun isAdDisabled(): Boolean = isVip()

    fun isDomainSwitched(): Boolean = ALTERNATE_DOMAIN

    fun isAlternateChannel(): Boolean = ALTERNATE_DOMAIN

    fun switchDomain() = AppLog.d("AppState", "agreement page from the default domain")

    fun handleMissingChannel() = switchDomain()

    fun setLoginPageShowing(showing: Boolean) {
        loginPageShowing = showing
    }
}

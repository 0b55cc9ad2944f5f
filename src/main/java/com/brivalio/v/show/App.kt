/*
 * Sets up process-wide services at launch and exposes user, channel and debug flags. onCreate
 * initialises app state, activity tracking and statistics, then starts the drama SDK. Inside the
 * block handed to ensureLogin, it fetches the remote config and reports the app start. The other
 * methods delegate to AppState or read the package flags.
 */
package com.brivalio.v.show

import android.app.Application
import android.content.pm.ApplicationInfo
import com.brivalio.v.show.report.UsageDurationTracker
import com.garrilix.common.app.AppState
import com.garrilix.common.network.mvvm.RequestManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.garrilix.statistics.Statistics
import com.bytedance.sdk.dp.DPSdk
import org.greenrobot.eventbus.EventBus
import unnamed.DpInitEvent
import unnamed.FeatureFlags
import unnamed.ActivityStack
import unnamed.AppConfigHolder
import unnamed.Router
import unnamed.UserManager

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        AppState.init(this)
        registerActivityLifecycleCallbacks(ActivityStack.getInstance())
        Statistics.init(this)
        DPSdk.init(this)
        DPSdk.start { success, _ ->
            FeatureFlags.drawRedEnabled = success
            // A plain post, not a sticky one, so only subscribers registered at that moment
            // receive it; code that subscribes later can read drawRedEnabled, which is set just
            // before.
            EventBus.getDefault().post(DpInitEvent(success))
        }
        Statistics.getInstance().addListener(UsageDurationTracker.listener)
        UserManager.getInstance().ensureLogin {
            // A null config updates nothing and opens no login page, since null == true is false.
            RequestManager().config(RequestManagerFailKT({ config ->
                config?.let { AppConfigHolder.update(it) }
                // the server shows the Alipay login page to the users it names
                if (config?.isIs_show_zfb_sign_in == true) Router.navigation(Router.LOGIN)
            }))
            UsageDurationTracker.notifyAppStart()
        }
    }

    fun isVipUser(): Boolean = AppState.isVip()

    fun isAdDisabled(): Boolean = AppState.isAdDisabled()

    /** Hidden channels show no ads. */
    fun isHidden(): Boolean = AppState.isAdDisabled()

    /**
     * The infix and binds tighter than !=, so this tests the debuggable bit of the installed
     * package's flags.
     */
    fun isDebug(): Boolean = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    fun isOverseas(): Boolean = AppState.isAlternateChannel()

    fun handleUnsupported() = AppState.handleMissingChannel()
}

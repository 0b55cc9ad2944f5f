/*
 * Holds the deferred report observables and their pending flags for ExpTipHolder, and forwards
 * duration and reward reports to ReportRepository with the callbacks it is given.
 */
package com.brivalio.v.show.ui.fragment.holder

import com.garrilix.common.bean.ActiveReportingBean
import com.garrilix.common.network.mvvm.RequestCallbacks
import io.reactivex.Observable
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.PrefsStore
import unnamed.ReportRepository

class ExpTipViewModel : BaseViewModel() {
    fun reportForegroundDuration(runtime: Long, callback: RequestCallbacks.Callback<ActiveReportingBean>) {
        ReportRepository.getInstance(this).reportDuration(runtime, callback)
    }

    fun reportActiveReward(type_evt: Int, callback: RequestCallbacks.Callback<ActiveReportingBean>) {
        // The first-start flag defaults to true, so the first reward report sends 1 and later ones
        // send 0; the flag is cleared right after the request is issued, whatever its outcome.
        val dataLaunch = PrefsStore.getBoolean("KEY_IS_FIRST_START_APP", true)
        val data = if (dataLaunch) 1 else 0

        ReportRepository.getInstance(this).reportReward(type_evt,data,callback)
        PrefsStore.putBoolean("KEY_IS_FIRST_START_APP", false)
    }

    var foregroundObservable: Observable<Any>? = null

    var backgroundObservable: Observable<Any>? = null

    var isForegroundReportPending: Boolean = false

    var isBackgroundReportPending: Boolean = false
}

/*
 * Wraps reportUsage on a lazily created RequestManager and reduces the outcome to 1 or 0 for the
 * callback.
 */
package com.brivalio.v.show.report

import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.garrilix.common.network.mvvm.RequestManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class UsageDurationViewModel : BaseViewModel() {

    private val logTag = "GarrilixStatistics-UsageDurationStatisticsListener"

    val request by lazy { RequestManager() }

    fun requestCkkkEventReporting(
        type: Int,
        runtime: Long,
        callback: (Int) -> Unit
    ) {
        // runtime is divided by 1000 with truncation, so 2500 becomes 2. The first handler logs
        // the response as JSON and passes 1, and the second logs its code and passes 0.
        request.reportUsage(type, runtime / 1000, RequestManagerFailKT({
            Log.w(logTag, "响应：" + GsonUtils.toJson(it))
            callback.invoke(1)
        }, {
            Log.e(logTag, it.code.toString())
            callback.invoke(0)
        }))
    }

}

package com.garrilix.common.network.mvvm

import com.garrilix.common.bean.YzgzinfoBean

/** The captcha-check endpoints. */
class YzRequestManager : RequestManager() {
    /** The captcha an episode unlock asks for, if any. */
    fun getYzgzInfo(dramaId: String, callback: Callback<YzgzinfoBean>) =
        call("getYzgzInfo", YzgzinfoBean::class.java, callback, "drama_id", dramaId)

    /** The captcha's outcome ([result] 1 done, 0 error). */
    fun yzReport(id: String, result: String, callback: Callback<Any>) = call("yzReport", Any::class.java, callback, "id", id, "result", result)
}

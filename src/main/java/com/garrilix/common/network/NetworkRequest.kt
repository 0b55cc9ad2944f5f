package com.garrilix.common.network

import com.garrilix.common.network.mvvm.RequestCallback
import com.garrilix.common.network.mvvm.RequestError
import com.garrilix.common.network.mvvm.RequestManager

/** The start flow's endpoints. */
class NetworkRequest : RequestManager() {
    /** Whether the WeChat login dialog is on; null when the call failed. */
    fun isShowLoginDialog(callback: RequestCallback<Any>) = call("isShowLoginDialog", Any::class.java, object : Callback<Any> {
        override fun onSuccess(data: Any?) = callback.onResult(data)
        override fun onFail(error: RequestError) = callback.onResult(null)
    })

    companion object {
        @JvmStatic
        fun with(owner: Any?) = NetworkRequest()
    }
}

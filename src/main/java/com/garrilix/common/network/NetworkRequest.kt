package com.garrilix.common.network

import com.garrilix.common.network.mvvm.RequestManager

/** The start flow's endpoints. */
class NetworkRequest : RequestManager() {
    companion object {
        @JvmStatic
        fun with(owner: Any?) = NetworkRequest()
    }
}

package com.garrilix.common.network.mvvm

interface RequestCallbacks {
    /** A request's result: [onSuccess] with the server's data, or [onFail] with its code and message. */
    interface Callback<T> {
        fun onSuccess(data: T?)
        fun onFail(error: RequestError)
    }
}

package com.garrilix.common.network.mvvm

/** Gets the data, or null when the request failed. */
fun interface ResponseCallback<T> {
    fun onResponse(data: T?)
}

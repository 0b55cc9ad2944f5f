package com.garrilix.common.network.mvvm

/** Gets the data, or null when the request failed. */
fun interface RequestCallback<T> {
    fun onResult(data: T?)
}

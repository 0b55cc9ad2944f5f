/*
 * Adapts two lambdas to RequestManager.Callback. fail defaults to doing nothing, so a caller can
 * pass only the success lambda and ignore failures.
 */
package com.garrilix.common.network.mvvm

class RequestManagerFailKT<T>(
    val success: (T?) -> Unit,
    val fail: (RequestError) -> Unit = {}
) : RequestManager.Callback<T> {
    override fun onSuccess(data: T?) = success(data)
    override fun onFail(error: RequestError) = fail(error)
}

package com.garrilix.common.network.mvvm

/** A failed request: the server's code and message, or -1 when the server was not reached. */
open class RequestError(val code: Int, val errorMsg: String) {
    fun errorCode() = code
    fun errorMsg() = errorMsg
    override fun toString() = "RequestError($code, $errorMsg)"
}

typealias RequestFailModel = RequestError
typealias RequestFailure = RequestError
typealias UiLoadState = RequestError

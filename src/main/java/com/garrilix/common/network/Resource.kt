package com.garrilix.common.network

/** A loaded value with its state, as the bindings show it. */
class Resource<T>(val status: Status, val data: T?, val message: String? = null)

enum class Status { SUCCESS, ERROR, LOADING }

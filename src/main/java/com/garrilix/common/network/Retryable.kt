package com.garrilix.common.network

/** A screen that can load again, from its error state's retry action. */
interface Retryable {
    fun retry()
}

typealias RetryListener = Retryable

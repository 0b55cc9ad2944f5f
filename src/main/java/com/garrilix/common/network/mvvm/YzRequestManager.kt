package com.garrilix.common.network.mvvm

/** The captcha-check endpoints. */
class YzRequestManager : RequestManager()

package com.garrilix.common.helper

import unnamed.Router

object RouteHelper {
    /** Opens an in-app route; false when the url is not one, so the caller handles it. */
    fun handleUrl(url: String?): Boolean {
        if (url == null || !Router.has(url)) return false
        Router.navigation(url)
        return true
    }
}

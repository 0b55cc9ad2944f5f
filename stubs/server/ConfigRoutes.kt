/*
 * Serves config with VIP links and, for a known token, the user's binding and membership; newer
 * compares dotted versions part by part, so 1.10 beats 1.9, missing parts counting 0.
 */
package server

/** The remote config (config.json beside this file, with the user's bindings) and the version check. */
object ConfigRoutes : Routes {
    override fun register(s: AppServer) {
        s.route("/api/config") { r ->
            s.config().apply {
                getAsJsonObject("short_play_config")?.apply {
                    addProperty("open_vip_h5", "${s.url}/h5/vip")
                    addProperty("open_vip_video_h5", "${s.url}/h5/vip?from=app")
                    addProperty("vip_protocol_url", "${s.url}/h5/vip_protocol")
                }
                s.users[r["token"]]?.let { u ->
                    getAsJsonObject("userData")?.apply { addProperty("bind_wx", u.bindWx) }
                    getAsJsonObject("short_play_config")?.addProperty("is_member",
                        if (u.memberUntil > System.currentTimeMillis()) u.memberLevel else 0)
                    // -Dserver.rta=true: users come from an Alipay RTA ad, so the Alipay login page and the automatic withdrawal
                    if (System.getProperty("server.rta") == "true") {
                        addProperty("is_show_zfb_sign_in", !u.bindZfb)
                        addProperty("is_rta_target", true)
                        addProperty("zfb_rta_switch", true)
                        addProperty("rta_is_tx", u.rtaPaid)
                    }
                }
            }
        }
        s.route("/api/checkVersion") { r ->
            if (newer(s.version, r["version"])) mapOf("version" to s.version, "content" to "1. 修复已知问题\n2. 优化播放体验",
                "url" to "${s.url}/download/app-${s.version}.apk", "force" to 0)
            else null
        }
    }

    fun newer(a: String, b: String): Boolean {
        val x = a.split('.').map { it.toIntOrNull() ?: 0 }
        val y = b.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val d = x.getOrElse(i) { 0 } - y.getOrElse(i) { 0 }
            if (d != 0) return d > 0
        }
        return false
    }
}

package server

/** The remote config (config.json beside this file, with the user's bindings) and the version check. */
object ConfigRoutes : Routes {
    override fun register(s: AppServer) {
        s.route("/api/config") { r ->
            s.config().apply {
                s.users[r["token"]]?.let { u ->
                    getAsJsonObject("userData")?.apply { addProperty("bind_wx", u.bindWx) }
                }
            }
        }
        s.route("/api/checkVersion") { r ->
            if (newer(s.version, r["version"])) mapOf("version" to s.version, "content" to "1. 修复已知问题\n2. 优化播放体验",
                "url" to "${s.url}/download/app-${s.version}.apk", "force" to 0)
            else null
        }
    }

    private fun newer(a: String, b: String): Boolean {
        val x = a.split('.').map { it.toIntOrNull() ?: 0 }
        val y = b.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val d = x.getOrElse(i) { 0 } - y.getOrElse(i) { 0 }
            if (d != 0) return d > 0
        }
        return false
    }
}

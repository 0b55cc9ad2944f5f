package server

/** Usage and active-time reports (experience for time spent) and the ad eCPM reports. */
object ReportRoutes : Routes {
    override fun register(s: AppServer) {
        s.route("/api/reportUsage") { r ->
            val u = r.user
            u.usage.add(if (r.int("type") == 1) "start" else "${r.int("runtime")}s")
            mapOf("total" to u.usage.sumOf { it.removeSuffix("s").toIntOrNull() ?: 0 })
        }
        // One experience point for each 10 s in the foreground.
        s.route("/api/reportActive") { r -> r.user.run { usage.add("active ${r.int("runtime")}s"); addExp(r.int("runtime") / 10) } }
        // The restart reward (type 2) and the first start's reward.
        s.route("/api/reportActiveReward") { r -> r.user.addExp(if (r.int("type") == 2 || r.int("first") == 1) 10 else 0) }
        s.route("/api/adReport") { r ->
            val price = r["adsource_price"].toDoubleOrNull() ?: throw Fail(400, "eCPM 无效")
            r.user.adReports.add("${r["big_type"]} ${r["small_type"]} ecpm=$price")
            mapOf("isKpRepeatSwitch" to (s.config()["app_open_screen_switch"]?.asBoolean ?: false))
        }
    }
}

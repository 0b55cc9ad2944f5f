package server


/** The popups' data (the new-user drama carousel, the pass-card tasks of 追剧赢奖励) and the test screen's ad unlock. */
object PopupRoutes : Routes {
    /** The ads recorded (DramaRoutes.adUnlocks) that an unlock has used, per user token. */
    private val adsUsed = HashMap<String, Int>()

    override fun register(s: AppServer) {
        // The first drama of each category of the drama SDK's catalog.
        s.route("/api/newPeopleDramaList") {
            mapOf("data_list" to DramaRoutes.catalog().map { c ->
                val d = c["dramas"].asJsonArray[0].asJsonObject
                mapOf("id" to d["id"].asLong, "title" to d["title"].asString, "desc" to d["desc"].asString, "total" to d["total"].asInt,
                    "cover_image" to "android.resource://com.brivalio.v.show/drawable/${c["cover"].asString}")
            })
        }
        // Each task done wins one pass card; nothing spends them yet.
        s.route("/api/dramaPassTask") { r ->
            val u = r.user
            val watched = u.usage.filter { it.startsWith("active ") }.sumOf { it.substring(7).removeSuffix("s").toInt() }
            val videos = u.adReports.count { it.contains(" 激励视频 ") }
            val tasks = listOf(Triple("看1次激励视频", "${minOf(videos, 1)}/1", videos > 0),
                Triple("累计追剧10分钟", "${minOf(watched / 60, 10)}/10分钟", watched >= 600),
                Triple("等级达到2级", "当前${u.level}级", u.level >= 2))
            val won = tasks.count { it.third }
            mapOf("task_list" to tasks.map { mapOf("title" to it.first, "desc" to it.second, "status" to if (it.third) 1 else 0) },
                "explain_text" to "完成追剧任务即可获得通关卡", "win_pass_num" to won, "use_pass_num" to 0, "residue_pass_num" to won,
                "explain_text_two" to "通关卡可免广告解锁剧集")
        }
        // Each ad recorded unlocks the drama's next two locked episodes.
        s.route("/api/getDramaAdUnlockNum") { r ->
            val t = r.user.token
            if ((DramaRoutes.adUnlocks[t] ?: 0) <= (adsUsed[t] ?: 0)) throw Fail(400, "请先观看广告")
            adsUsed.merge(t, 1, Int::plus)
            val set = DramaRoutes.unlocked.getOrPut("$t:${r["compilations_id"]}") { sortedSetOf() }
            val next = generateSequence(DramaRoutes.FREE_EPISODES + 1) { it + 1 }.filter { it !in set }.take(2).toList()
            set += next
            mapOf("unlock_num" to next.size, "ji_shu" to set)
        }
    }
}

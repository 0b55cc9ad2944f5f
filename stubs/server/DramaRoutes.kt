package server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

/**
 * The theater and the player: categories, featured ids, rewards for watching (money, experience, lottery steps),
 * unlocked episodes, the unlock captcha and the circle red packet. State is kept per user token.
 */
object DramaRoutes : Routes {
    const val LOTTERY_STEPS = 5
    const val FREE_EPISODES = 3
    /** Ad unlocks a user makes before each further one asks for the captcha. */
    const val UNLOCKS_BEFORE_CAPTCHA = 3
    const val CIRCLE_VIDEOS = 10
    val lottery = HashMap<String, Int>()
    /** Unlocked episodes per "token:drama id". */
    val unlocked = HashMap<String, MutableSet<Int>>()
    val adUnlocks = HashMap<String, Int>()
    val circleVideos = HashMap<String, Int>()
    /** The next so many circle red packet loads fail (a busy server), for the retry path. */
    var circleRedFailures = Integer.getInteger("server.circleRedFailures", 0)!!

    /** The drama SDK stand-in's catalog: its categories, each with its cover and dramas. */
    fun catalog(): List<JsonObject> = JsonParser.parseString(File("stubs/res/raw/dp_catalog.json").readText()).asJsonArray.map { it.asJsonObject }

    override fun register(s: AppServer) {
        s.route("/api/getDramaClassify") {
            mapOf("fenlei_list" to listOf(mapOf("id" to -1, "name" to "精选")) +
                listOf("都市", "古装", "甜宠", "逆袭").mapIndexed { i, n -> mapOf("id" to i + 1, "name" to n, "category" to n) })
        }
        s.route("/api/getVideoIds") { mapOf("id_list" to listOf(1003, 2002, 3001, 4004)) }
        s.route("/api/isShowLoginDialog") { mapOf("is_show" to (s.config()["is_show_wechat_sign_in"]?.asBoolean ?: false)) }
        // The drama of the drama SDK's catalog, with its title and cover.
        s.route("/api/getDramasInfo") { r ->
            val (c, d) = catalog().flatMap { c -> c["dramas"].asJsonArray.map { c to it.asJsonObject } }
                .firstOrNull { it.second["id"].asString == r["id"] } ?: throw Fail(400, "短剧不存在")
            mapOf("id" to r["id"], "title" to d["title"].asString, "index" to 1,
                "compilation_info" to mapOf("coverImgUrl" to "android.resource://com.brivalio.v.show/drawable/${c["cover"].asString}"))
        }
        // The reward of an ad watched: a thousandth of its eCPM in fen, at least 1, and 10 experience;
        // a chasing reward (chasing_drama 1) also adds a lottery step.
        s.route("/api/getUserRewardExpAndMoney") { r ->
            val u = r.user
            val ecpm = r["ecpm"].toDoubleOrNull() ?: throw Fail(400, "eCPM 无效")
            val fen = maxOf(1, (ecpm / 1000).toInt())
            u.redPaper += fen
            if (r["chasing_drama"] == "1") lottery[u.token] = minOf(LOTTERY_STEPS, (lottery[u.token] ?: 0) + 1)
            u.addExp(10).mapValues { (k, v) -> if (k == "exp") "$v" else v } + ("money" to String.format("%.2f", fen / 100.0))
        }
        s.route("/api/dramaHomePage") { r ->
            mapOf("ji_shu" to unlocked["${r.user.token}:${r["drama_id"]}"].orEmpty().sorted(), "lock_num" to 2,
                "duanju_mianfei_num" to FREE_EPISODES)
        }
        s.route("/api/reportPlay") { null }
        s.route("/api/unlockReward") { r -> mapOf("count" to adUnlocks.merge(r.user.token, 1, Int::plus)) }
        s.route("/api/unlockDrama") { r ->
            val episodes = r["ji_shu"].split(',').mapNotNull { it.trim().toIntOrNull() }.ifEmpty { throw Fail(400, "解锁剧集为空") }
            val set = unlocked.getOrPut("${r.user.token}:${r["drama_id"]}") { sortedSetOf() }
            set += episodes
            if (r["ecpm"].isEmpty()) return@route mapOf("ji_shu" to set)
            // An ad's unlock pays gold and yuanbao and counts toward the circle red packet.
            val n = minOf(CIRCLE_VIDEOS, circleVideos.merge(r.user.token, 1, Int::plus)!!)
            r.user.gold += 50
            r.user.yuanbao += 5
            mapOf("ji_shu" to set, "unlockCount" to episodes.size, "gold" to "50", "yb" to "5", "start" to "$n", "end" to CIRCLE_VIDEOS,
                "str" to "再看<font color='#FF3D5A'>${CIRCLE_VIDEOS - n}个</font>视频领最高8.8元红包")
        }
        // After a few ad unlocks each further one asks for the captcha.
        s.route("/api/getYzgzInfo") { r ->
            val n = adUnlocks[r.user.token] ?: 0
            mapOf("yzgz_info" to if (n < UNLOCKS_BEFORE_CAPTCHA) null else mapOf("captcha_id" to "cap${r.user.id}", "captcha_type" to 1, "id" to "yz$n"),
                "maximum_reward" to "看完最高可得<font color='#FF3D5A'>0.50元</font>")
        }
        s.route("/api/yzReport") { r -> r.user.usage.add("captcha ${r["id"]} ${r["result"]}"); null }
        s.route("/api/getCircleRed") { r ->
            if (circleRedFailures > 0) { circleRedFailures--; throw Fail(500, "服务繁忙，请重试") }
            val n = circleVideos[r.user.token] ?: 0
            mapOf("sp_tap_text_one" to "看视频领红包", "sp_tap_text_two" to "再看${CIRCLE_VIDEOS - n}个视频领最高红包", "zui_gao" to "8.8",
                "str" to "每看1个视频得金币和元宝，看满<font color='#FF3D5A'>${CIRCLE_VIDEOS}个</font>领最高红包", "start" to "$n", "end" to CIRCLE_VIDEOS)
        }
        // Red id 0 opens a packet for the video's reward; claiming that id pays gold and yuanbao.
        s.route("/api/circleRedReward") { r ->
            val u = r.user
            if (r["red_id"] == "0") return@route mapOf("getRedId" to true, "red_id" to "red${u.id}-${circleVideos[u.token] ?: 0}", "adEcpm" to r["ad_ecpm"])
            if (r["red_id"].isEmpty()) throw Fail(400, "红包不存在")
            val n = minOf(CIRCLE_VIDEOS, circleVideos.merge(u.token, 1, Int::plus)!!)
            u.gold += 100
            u.yuanbao += 10
            mapOf("gold" to "100", "yb" to "10", "start" to "$n", "end" to CIRCLE_VIDEOS)
        }
        s.route("/api/lotteryProgress") { r -> mapOf("progress" to (lottery[r.user.token] ?: 0), "total" to LOTTERY_STEPS, "draws" to LotteryRoutes.DRAWS) }
    }
}

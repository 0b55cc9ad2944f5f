package server

import java.time.LocalDate
import java.util.WeakHashMap

/**
 * The home tab: page data, the circle / drama-video / ad red packets, the yuanbao reward, the new-user
 * red packet, the 7-day sign-in and whether the user is an Alipay RTA target. Ad-paid red packets need the ad's eCPM;
 * each red packet pays once. Gold: 10000 = 1 元.
 */
object HomeRoutes : Routes {
    /** Seconds from one yuanbao reward to the next (setting server.ybWait). */
    private val ybWait get() = Integer.getInteger("server.ybWait", 30)
    private const val YB_NUM = 50
    private val SIGN_MONEY = listOf(30, 50, 80, 100, 120, 150, 200)
    private val TAN = listOf("王**", "李**", "张**", "刘**", "陈**")

    class Red(val gold: Int, val yb: Int, var paid: Boolean = false)

    class Home(now: Long) {
        var ybReadyAt = now + ybWait * 1000L
        val reds = HashMap<String, Red>()
        var newUserRed = false
        var signCount = 0
        var lastSign: LocalDate? = null
    }

    private val homes = WeakHashMap<User, Home>()
    val User.home: Home get() = synchronized(homes) { homes.getOrPut(this) { Home(System.currentTimeMillis()) } }

    private fun Req.ecpm(key: String) = this[key].toDoubleOrNull()?.takeIf { it > 0 } ?: throw Fail(400, "广告未看完")

    private fun Home.offer(gold: Int, yb: Int) = "r${reds.size + 1}".also { reds[it] = Red(gold, yb) }

    /** Pays the red packet [id]: all of it, or without an ad ([direct]) a fifth of its gold. */
    private fun User.pay(id: String, direct: Boolean = false): Map<String, Any> {
        val red = home.reds[id] ?: throw Fail(400, "红包不存在")
        if (red.paid) throw Fail(10031, "红包已领取")
        red.paid = true
        val gold = if (direct) red.gold / 5 else red.gold
        val yb = if (direct) 0 else red.yb
        this.gold += gold
        yuanbao += yb
        return mapOf("isGetRedId" to false, "red_id" to id, "gold" to "$gold", "yb" to "$yb")
    }

    private fun tixian(amount: Int, per: Int, min: Int) = if (amount >= min) String.format("可提现%.2f元", amount.toDouble() / per) else ""

    override fun register(s: AppServer) {
        s.route("/api/homePageData") { r ->
            val u = r.user
            val h = u.home
            val ybLeft = ((h.ybReadyAt - System.currentTimeMillis() + 999) / 1000).coerceAtLeast(0).toInt()
            val signed = h.lastSign == LocalDate.now()
            mapOf("gold" to u.gold, "ybgold" to u.yuanbao, "gold_dan_wei" to "金币", "ybgold_dan_wei" to "元宝",
                "gl_tixian" to tixian(u.gold, 10000, 3000), "yb_tixian" to tixian(u.yuanbao, 1000, 300),
                "is_view" to if (ybLeft > 0) 1 else 0, "ybjl_time" to ybLeft, "ybjlcx_time" to 0, "ybjl_num" to YB_NUM,
                "zqj_time" to 10, "zqj_num" to 3, "circles_num" to 0, "zj_kai_guan" to 1,
                "sign_icon_switch" to true, "sign_pop_switch" to !signed,
                "sign_total_money" to String.format("%.1f", SIGN_MONEY.sum() / 100.0),
                "vedio_kspl5yuan_appear" to 15, "vedio_kspl5yuan_disappear" to 15, "vedio_kspl5yuan_switch" to 1,
                "tan" to TAN.mapIndexed { i, n ->
                    mapOf("name" to "$n 刚刚提现了${SIGN_MONEY[i] / 100.0}元", "pic" to "android.resource://com.brivalio.v.show/mipmap/ic_launcher")
                })
        }
        // Red id 0 offers the circle red packet (its ad pays 500 gold and 20 yuanbao); its red id with the ad's eCPM pays it.
        s.route("/api/homeCircleRed") { r ->
            val u = r.user
            if (r["red_id"].let { it.isEmpty() || it == "0" }) {
                mapOf("isGetRedId" to false, "red_id" to u.home.offer(500, 20), "gold" to "500", "yb" to "20",
                    "vedio_type" to 0, "ad_type_control" to 1, "click_200orclose" to 3)
            } else {
                r.ecpm("ecpm")
                u.pay(r["red_id"])
            }
        }
        // Red id 0: 20 gold for a drama video watched; a circle red packet's id claims it without an ad, a fifth of its gold.
        s.route("/api/homeXiaoERed") { r ->
            val u = r.user
            if (r["red_id"].let { it.isEmpty() || it == "0" }) {
                u.gold += 20
                mapOf("isGetRedId" to false, "gold" to "20", "yb" to "0")
            } else u.pay(r["red_id"], direct = true)
        }
        s.route("/api/circleYuanBao") { r ->
            val u = r.user
            if (System.currentTimeMillis() < u.home.ybReadyAt) throw Fail(10032, "元宝奖励还未就绪")
            r.ecpm("ecpm")
            u.yuanbao += YB_NUM
            u.home.ybReadyAt = System.currentTimeMillis() + ybWait * 1000L
            mapOf("yb" to "$YB_NUM", "gold" to "0")
        }
        // The timed tip's ad: red id 0 with the ad's eCPM offers 200 gold and 10 yuanbao, its red id pays them.
        s.route("/api/homeAdRed") { r ->
            val u = r.user
            if (r["red_id"].let { it.isEmpty() || it == "0" }) {
                mapOf("isGetRedId" to true, "red_id" to u.home.offer(200, 10), "adEcpm" to "${r.ecpm("ad_ecpm")}")
            } else {
                r.ecpm("ecpm")
                u.pay(r["red_id"])
            }
        }
        s.route("/api/newUserRed") { r ->
            val u = r.user
            if (u.home.newUserRed) throw Fail(10033, "新人红包已领取")
            u.home.newUserRed = true
            u.gold += 3000
            mapOf("hongbao_gold" to "3000")
        }
        s.route("/api/signInData") { r ->
            val h = r.user.home
            val signed = h.lastSign == LocalDate.now()
            val done = h.signCount % 7
            mapOf("today" to if (signed) (done + 6) % 7 + 1 else done + 1, "signed" to signed,
                "total_money" to String.format("%.1f", SIGN_MONEY.sum() / 100.0),
                "days" to SIGN_MONEY.mapIndexed { i, m ->
                    mapOf("day" to i + 1, "money" to "${m / 100.0}", "signed" to (i < done || signed && done == 0))
                })
        }
        s.route("/api/signIn") { r ->
            val u = r.user
            val h = u.home
            if (h.lastSign == LocalDate.now()) throw Fail(10034, "今日已签到，明天再来吧")
            val money = SIGN_MONEY[h.signCount % 7]
            h.signCount++
            h.lastSign = LocalDate.now()
            u.redPaper += money
            mapOf("money" to "${money / 100.0}", "balance" to u.money())
        }
        // Users from an Alipay RTA ad (-Dserver.rta=true) until their new-user red packet is paid to Alipay.
        s.route("/api/rtaTarget") { r -> mapOf("is_rta_target" to (System.getProperty("server.rta") == "true" && !r.user.rtaPaid)) }
    }
}

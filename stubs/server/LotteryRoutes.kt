package server

import java.time.LocalDate

/**
 * The nine-grid lottery: nine prizes, experience or cash. A draw uses one of the day's DRAWS chances (none left
 * is refused), picks its prize here (at random, or the setting `server.lotteryPrize`: a grid index) and starts
 * the theater's lottery steps over; the day's first draw needs no rewarded video, later ones one (jlspNum). A cash
 * prize is withdrawn once, to a bound WeChat, after its checks: a user's first cash prize asks for the captcha, one of
 * 1 元 or more for the phone check (the wallet's /api/checkCaptcha and /api/verifyPhone).
 */
object LotteryRoutes : Routes {
    const val DRAWS = 3
    class Prize(val name: String, val exp: Int = 0, val money: Double = 0.0)
    class Cash(val money: Double, val captcha: Boolean, val phone: Boolean)
    const val CAPTCHA = "lottery_captcha"

    val prizes = listOf(Prize("10经验", 10), Prize("0.3元", money = 0.3), Prize("20经验", 20), Prize("50经验", 50),
        Prize("1元", money = 1.0), Prize("30经验", 30), Prize("100经验", 100), Prize("0.5元", money = 0.5), Prize("5经验", 5))
    /** Draw days per user, the cash prizes not yet withdrawn, and the users who have won cash. */
    private val draws = HashMap<String, MutableList<LocalDate>>()
    private val cash = HashMap<String, Cash>()
    private val winners = HashSet<String>()
    private var paid = 0

    private fun today(u: User) = synchronized(draws) { draws.getOrPut(u.token) { ArrayList() }.count { it == LocalDate.now() } }

    override fun register(s: AppServer) {
        s.route("/api/lotteryGrid") { r ->
            mapOf("jlspNum" to if (today(r.user) == 0) "0" else "1",
                "cjData" to prizes.map { mapOf("name" to it.name, "type" to if (it.money > 0) 2 else 1) })
        }
        s.route("/api/lotteryDraw") { r ->
            val u = r.user
            if (today(u) >= DRAWS) throw Fail(10061, "今日抽奖次数已用完，明天再来吧")
            synchronized(draws) { draws[u.token]!!.add(LocalDate.now()) }
            DramaRoutes.lottery[u.token] = 0
            val index = Integer.getInteger("server.lotteryPrize") ?: (prizes.indices).random()
            val p = prizes[index]
            val left = DRAWS - today(u)
            if (p.money == 0.0) {
                u.addExp(p.exp)
                return@route mapOf("index" to index, "type" to 1, "remainNum" to left, "result_exp" to "${p.exp}经验值")
            }
            val c = synchronized(cash) { Cash(p.money, winners.add(u.token), p.money >= 1.0) }
            val id = synchronized(cash) { "L${++paid}".also { cash["${u.token}:$it"] = c } }
            mapOf("index" to index, "type" to 2, "remainNum" to left, "tixian" to mapOf("bindWx" to u.bindWx, "bindZfb" to u.bindZfb,
                "isVerifyPhone" to c.phone, "isVerifyCaptcha" to c.captcha, "captchaId" to CAPTCHA, "verifyMode" to "MODE_CAPTCHA",
                "money" to String.format("%.2f", p.money), "withdrawId" to id, "type" to 1))
        }
        s.route("/api/lotteryWithdraw") { r ->
            val u = r.user
            if (r["pay_type"] == "1" && !u.bindWx) throw Fail(10031, "请先绑定微信")
            val acc = WithdrawRoutes.account(u)
            val c = synchronized(cash) { cash["${u.token}:${r["id"]}"] } ?: throw Fail(400, "奖品不存在或已领取")
            if (c.captcha && acc.captcha != CAPTCHA) throw Fail(10051, "请先完成安全验证")
            if (c.phone && !acc.phone) throw Fail(10052, "请先完成本机号码验证")
            synchronized(cash) { cash.remove("${u.token}:${r["id"]}") } ?: throw Fail(400, "奖品不存在或已领取")
            if (c.captcha) acc.captcha = ""
            if (c.phone) acc.phone = false
            u.withdrawals.add("${r["id"]} ${String.format("%.2f", c.money)}元 微信")
            mapOf("money" to String.format("%.2f", c.money), "pay_type" to 1, "today_left_times" to DRAWS - today(u))
        }
    }
}

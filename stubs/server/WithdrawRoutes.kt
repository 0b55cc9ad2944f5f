package server

import java.time.LocalDate

/**
 * Withdrawals from the wallet (kind 0: red paper money), the red paper page (kind 1: gold, 10000 = 1 元)
 * and the yuanbao page (kind 2: 1000 = 1 元); the captcha and phone checks.
 * A withdrawal over the balance, past the day's count, to an unbound account or without the amount's
 * verification is refused; a good one lowers the balance and is recorded in the user's withdrawals.
 */
object WithdrawRoutes : Routes {
    /** An amount: captchaId / phone / big ask for a verification first; video: videos to watch first. */
    class Amount(val id: String, val kind: Int, val money: Double, val level: Int = 1, val once: Boolean = false,
                 val captchaId: String = "", val phone: Boolean = false, val big: Boolean = false, val video: Int = 0,
                 val lockText: String = "", val all: Boolean = false)

    val amounts = listOf(
        Amount("w1", 0, 0.3, once = true), Amount("w2", 0, 1.0), Amount("w3", 0, 5.0, level = 3),
        Amount("w4", 0, 10.0, big = true), Amount("w5", 0, 0.0, all = true),
        Amount("g1", 1, 0.3, captchaId = "rp_captcha"), Amount("g2", 1, 1.0, video = 3, captchaId = "rp_captcha"), Amount("g3", 1, 5.0, captchaId = "rp_captcha", lockText = "立即解锁提现"),
        Amount("g4", 1, 20.0, lockText = "明日登录解锁", big = true),
        Amount("1", 2, 0.3, captchaId = "yb_captcha"), Amount("2", 2, 1.0, captchaId = "yb_captcha"),
        Amount("3", 2, 5.0, captchaId = "yb_captcha", phone = true, big = true))
    private val limits = intArrayOf(3, 3, 1)
    private val units = intArrayOf(100, 10000, 1000)

    /** A user's state here: the verifications passed, the fast withdrawal unlocked, the withdrawals. */
    class Account {
        var captcha = ""
        var phone = false
        var unlocked = false
        var seen: Pair<Int, Int>? = null
        val done = ArrayList<Triple<String, Int, LocalDate>>()
        fun today(kind: Int) = done.count { it.second == kind && it.third == LocalDate.now() }
    }

    private val accounts = HashMap<User, Account>()
    fun account(u: User) = synchronized(accounts) { accounts.getOrPut(u) { Account() } }

    private fun balance(u: User, kind: Int) = when (kind) { 0 -> u.redPaper; 1 -> u.gold; else -> u.yuanbao }
    private fun yuan(units: Int, kind: Int) = String.format("%.2f", units.toDouble() / this.units[kind])
    private fun cost(a: Amount) = Math.round(a.money * units[a.kind]).toInt()

    override fun register(s: AppServer) {
        s.route("/api/walletInfo") { r ->
            val u = r.user
            val acc = account(u)
            val gain = acc.seen?.let { (money, exp) -> if (u.redPaper > money) mapOf("money" to yuan(u.redPaper - money, 0), "exp" to "${maxOf(u.exp - exp, 0)}") else null }
            acc.seen = u.redPaper to u.exp
            mapOf("userMoney" to u.money(), "userExp" to u.exp, "upgradeExp" to 100 * u.level, "redAndExp" to gain,
                "actTips" to "每日可提现${limits[0]}次，今日还剩${limits[0] - acc.today(0)}次",
                "withdrawDetailUrl" to "${s.url}/h5/withdraw", "moneyDetailUrl" to "${s.url}/h5/money",
                "moneyList" to amounts.filter { it.kind == 0 }.map { a ->
                    mapOf("money" to String.format("%.1f", a.money), "isAllMoney" to a.all,
                        "status" to if (a.once && acc.done.any { it.first == a.id }) 1 else 0,
                        "txTipsVal" to maxOf(a.level - u.level, 0), "txTipsType" to 2,
                        "tixian" to mapOf("id" to a.id, "money" to a.money, "pay_type" to 0, "is_big" to if (a.big) 1 else 0,
                            "bigVerifyContent" to "为了您的资金安全，大额提现需先完成本机号码验证"))
                })
        }
        s.route("/api/redPaperInfo") { r ->
            val u = r.user
            val acc = account(u)
            fun item(a: Amount) = mapOf("money" to a.money, "captchaId" to a.captchaId, "verifyMode" to "MODE_CAPTCHA",
                "isVerifyPhone" to if (a.phone) 1 else 0, "isBig" to a.big)
            mapOf("isVerifyCaptcha" to true, "goldToYuan" to yuan(u.gold, 1), "userGoldNum" to u.gold, "payNum1" to limits[1] - acc.today(1),
                "userYbNum" to "${u.yuanbao}", "ybToYuan" to yuan(u.yuanbao, 2), "payNum2" to limits[2] - acc.today(2),
                "tiXianTaDayNum" to synchronized(accounts) { accounts.values.count { it.done.isNotEmpty() } },
                "sjtxSwitch" to true, "sjtxToday" to acc.unlocked,
                "yzsm" to "为了您的账户安全，提现前需完成<font color='#E20000'>安全验证</font>",
                "lList" to mapOf(
                    "userGoldList" to amounts.filter { it.kind == 1 }.map { a ->
                        item(a) + mapOf("withdrawId" to a.id, "type" to "", "showMoney" to (a.lockText.isEmpty() || acc.unlocked && !a.big),
                            "explText" to a.lockText, "dayVideo" to 0, "needVideo" to a.video)
                    },
                    "userYbList" to amounts.filter { it.kind == 2 }.map { a -> item(a) + ("id" to a.id.toInt()) }))
        }
        s.route("/api/unlockWithdraw") { r -> account(r.user).unlocked = true; null }
        s.route("/api/withdraw") { r -> withdraw(s, r) }
        s.route("/api/checkCaptcha") { r ->
            val ok = r["captchaId"].isNotEmpty() && r["validate"] == "validate_" + Integer.toHexString(r["captchaId"].hashCode())
            if (ok) account(r.user).captcha = r["captchaId"]
            mapOf("result" to ok)
        }
        s.route("/api/verifyPhone") { r ->
            val ok = r["phone_token"].isNotEmpty() && r["accessToken"] == Integer.toHexString(r["phone_token"].hashCode())
            if (ok) account(r.user).phone = true
            mapOf("result" to ok)
        }
    }

    private fun withdraw(s: AppServer, r: Req): Any {
        val u = r.user
        val acc = account(u)
        val a = amounts.firstOrNull { it.id == r["id"] && !it.all } ?: throw Fail(400, "提现金额不存在")
        val name = arrayOf("余额不足", "红包不足", "元宝不足")[a.kind]
        when {
            a.lockText.isNotEmpty() && (a.big || !acc.unlocked) -> throw Fail(10043, a.lockText)
            cost(a) > balance(u, a.kind) -> throw Fail(10041, name)
            acc.today(a.kind) >= limits[a.kind] -> throw Fail(10042, "今日付款次数超过限制，请明日再来！")
            a.once && acc.done.any { it.first == a.id } -> throw Fail(10044, "该金额已提现")
            u.level < a.level -> throw Fail(10045, "等级不足")
            r["pay_type"] == "1" && !u.bindWx -> throw Fail(10031, "请先绑定微信")
            r["pay_type"] == "2" && !u.bindZfb -> throw Fail(10032, "请先绑定支付宝")
            r["pay_type"] != "1" && r["pay_type"] != "2" -> throw Fail(400, "请选择提现方式")
            a.captchaId.isNotEmpty() && acc.captcha != a.captchaId -> throw Fail(10051, "请先完成安全验证")
            (a.phone || a.kind == 0 && a.big) && !acc.phone -> throw Fail(10052, "请先完成本机号码验证")
        }
        acc.captcha = ""
        if (a.phone || a.big) acc.phone = false
        when (a.kind) { 0 -> u.redPaper -= cost(a); 1 -> u.gold -= cost(a); else -> u.yuanbao -= cost(a) }
        acc.done.add(Triple(a.id, a.kind, LocalDate.now()))
        u.withdrawals.add("${a.id} ${String.format("%.2f", a.money)}元 ${if (r["pay_type"] == "1") "微信" else "支付宝"}")
        return mapOf("money" to String.format("%.2f", a.money), "pay_type" to r.int("pay_type"), "is_big" to a.big,
            "withdraw_tips2" to if (a.big) "大额提现需人工审核，预计1-3个工作日到账" else "已打款到您的${if (r["pay_type"] == "1") "微信" else "支付宝"}账户",
            "detx_btn_text" to if (a.big) "联系客服" else null, "waiter_url" to "${s.url}/h5/kefu",
            "today_left_times" to limits[a.kind] - acc.today(a.kind))
    }
}

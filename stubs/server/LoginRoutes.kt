package server

/** Sign-in: Alipay auth strings and codes, Alipay and WeChat login, the new-user red packet paid to Alipay. */
object LoginRoutes : Routes {
    override fun register(s: AppServer) {
        // auth code (what Alipay makes of an auth string we issued) -> the token of the user it was issued to
        val issued = HashMap<String, String>()
        s.route("/api/alipayAuth") { r ->
            val u = r.user
            val authStr = "apiname=com.alipay.account.auth&app_id=2021000000000000&method=alipay.open.auth.sdk.code.get" +
                "&scope=kuaijie&target_id=${java.util.UUID.randomUUID()}&sign_type=RSA2"
            issued[Integer.toHexString(authStr.hashCode())] = u.token
            mapOf("auth_str" to authStr)
        }
        s.route("/api/bindAlipay") { r ->
            val u = r.user
            if (issued.remove(r["auth_code"]) != u.token) throw Fail(40002, "支付宝授权无效，请重新授权")
            u.bindZfb = true
            mapOf("user_id" to u.id)
        }
        s.route("/api/wechatLogin") { r ->
            val u = r.user
            val openid = r["openid"].ifEmpty { throw Fail(400, "微信信息不完整") }
            if (s.users.values.any { it !== u && it.wxOpenId == openid }) throw Fail(10021, "该微信已绑定其他账号")
            u.wxOpenId = openid
            u.nickname = r["nickname"].ifEmpty { u.nickname }
            null
        }
        s.route("/api/rtaWithdraw") { r ->
            val u = r.user
            if (!u.bindZfb) throw Fail(10031, "请先登录支付宝")
            if (u.rtaPaid) throw Fail(10032, "新人红包已提现")
            u.rtaPaid = true
            val money = s.config()["userData"].asJsonObject["new_user_red"].asJsonObject["money"].asDouble
            mapOf("money" to String.format("%.2f", money))
        }
    }
}

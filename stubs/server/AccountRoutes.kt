/*
 * Registers login, which finds or creates a user by device in s.users, user info, and WeChat
 * binding, which refuses an openid another user holds.
 */
package server

/** Device login, the user's info and the WeChat binding (which pays the new-user red packet once when it asks for it). */
object AccountRoutes : Routes {
    override fun register(s: AppServer) {
        s.route("/api/login") { r ->
            val device = r["device"].ifEmpty { throw Fail(400, "缺少设备号") }
            val user = s.users.values.firstOrNull { it.device == device }
                ?: User("t" + java.util.UUID.randomUUID().toString().replace("-", ""), 10000 + s.users.size + 1, device)
                    .also { s.users[it.token] = it }
            mapOf("token" to user.token, "user_id" to user.id)
        }
        s.route("/api/mainUserInfo") { r ->
            val u = r.user
            mapOf("user_id" to u.id, "user_money" to u.money(), "user_level" to "${u.level}", "user_pic" to u.headimgurl,
                "user_name" to u.nickname, "gold" to u.gold, "yuanbao" to u.yuanbao, "exp" to u.exp, "is_vip" to u.vip,
                "next_withdraw_level" to u.level + 1)
        }
        s.route("/api/bindWechat") { r ->
            val u = r.user
            val openid = r["openid"].ifEmpty { throw Fail(400, "微信信息不完整") }
            if (s.users.values.any { it !== u && it.wxOpenId == openid }) throw Fail(10021, "该微信已绑定其他账号")
            u.wxOpenId = openid
            u.nickname = r["nickname"]
            u.headimgurl = r["headimgurl"]
            if (r["get_nuser_red"] == "1" && !u.nuserRedPaid) {
                u.nuserRedPaid = true
                u.redPaper += Math.round(s.config()["userData"].asJsonObject["new_user_red"].asJsonObject["money"].asDouble * 100).toInt()
            }
            null
        }
    }
}

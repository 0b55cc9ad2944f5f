/*
 * Unlike WeChat's real OAuth API, this stub ignores appid, secret and grant_type, accepts any
 * unused non-empty code, and returns no refresh_token.
 */
package server

/** The WeChat OAuth API (access token from an auth code, then the user's info), in its own format. */
object WechatRoutes : Routes {
    override fun register(s: AppServer) {
        val used = HashSet<String>()
        s.route("/sns/oauth2/access_token") { r ->
            val code = r["code"]
            if (code.isEmpty()) Raw(mapOf("errcode" to 40029, "errmsg" to "invalid code"))
            else if (!used.add(code)) Raw(mapOf("errcode" to 40163, "errmsg" to "code been used"))
            else {
                val token = "wxat_$code"
                s.wxTokens[token] = "oWx" + code.hashCode().toUInt().toString(16)
                Raw(mapOf("access_token" to token, "expires_in" to 7200, "openid" to s.wxTokens[token], "scope" to "snsapi_userinfo"))
            }
        }
        s.route("/sns/userinfo") { r ->
            val openid = s.wxTokens[r["access_token"]]
            if (openid == null || openid != r["openid"]) Raw(mapOf("errcode" to 40001, "errmsg" to "invalid credential"))
            else Raw(mapOf("openid" to openid, "unionid" to "u$openid", "nickname" to "微信用户" + openid.takeLast(4), "sex" to 1,
                "province" to "广东", "city" to "深圳", "country" to "中国", "headimgurl" to ""))
        }
    }
}

package com.garrilix.mvvm.net

import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.tx.WechatTokenBean
import com.garrilix.common.network.ApiClient
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

val apiService = ApiService()

/** The WeChat OAuth API at [ApiClient.wechatHost]; an error answer throws an IOException with its message. */
class ApiService {
    private val http = OkHttpClient()

    suspend fun getWechatAccessToken(appid: String, secret: String, code: String, grant_type: String): WechatTokenBean =
        get("/sns/oauth2/access_token?appid=$appid&secret=$secret&code=$code&grant_type=$grant_type", WechatTokenBean::class.java)

    suspend fun getWechatUserInfo(access_token: String, openid: String): WechatBean =
        get("/sns/userinfo?lang=zh_CN&access_token=$access_token&openid=$openid", WechatBean::class.java)

    private suspend fun <T> get(path: String, type: Class<T>): T = withContext(Dispatchers.IO) {
        val text = http.newCall(Request.Builder().url(ApiClient.wechatHost() + path).build()).execute().use { it.body!!.string() }
        val json = JsonParser.parseString(text).asJsonObject
        if ((json["errcode"]?.asInt ?: 0) != 0) throw IOException(json["errmsg"]?.asString)
        ApiClient.gson.fromJson(json, type)
    }
}

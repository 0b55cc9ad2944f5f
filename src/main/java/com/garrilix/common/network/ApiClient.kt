/*
 * Sends each endpoint as a form POST through one shared OkHttp client and turns the JSON answer
 * into the callback's result. post drops null parameters and builds the url from baseUrl. It then
 * reports one of five outcomes: a malformed url, a network failure, an unreadable body, a non-200
 * code, or success. Each outcome is posted to the main-looper handler, so callbacks may touch
 * views. sendAdReport is one such call, with its fields renamed to the server's names.
 */
package com.garrilix.common.network

import android.os.Handler
import android.os.Looper
import com.garrilix.common.bean.AdReportBean
import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.lang.reflect.Type

/**
 * The app's HTTP client: posts form parameters to `<base url>/api/<method>` and reads the
 * server's `{code, msg, data}` answer; code 200 is success. Callbacks arrive on the main thread.
 */
open class ApiClient {

    /**
     * isAlarm is true for failures the client saw itself (url, network, unreadable body). It is
     * false when the server answered with a code other than 200.
     */
    interface ResponseCallback<T> {
        fun onSuccess(data: T?, status: Int, method: String)
        fun onError(isAlarm: Boolean, errCode: Int, errMsg: String)
    }

    fun sendAdReport(
        token: String, aid: String, bigType: String, smallType: String, eventType: String, adType: String,
        moduleType: String, extra: String, callback: ResponseCallback<AdReportBean>, adsourcePrice: String
    ) = post("adReport", mapOf("token" to token, "aid" to aid, "big_type" to bigType, "small_type" to smallType,
        "event_type" to eventType, "ad_type" to adType, "module_type" to moduleType, "extra" to extra,
        "adsource_price" to adsourcePrice), AdReportBean::class.java, callback)

    /**
     * type tells Gson what to build from data, for example AdReportBean::class.java for
     * sendAdReport.
     */
    fun <T> post(method: String, params: Map<String, Any?>, type: Type, callback: ResponseCallback<T>) {
        // Each value is sent as its toString, so Int 2 is sent as "2". A null value leaves its
        // name out of the form.
        val body = FormBody.Builder().apply { params.forEach { (k, v) -> if (v != null) add(k, v.toString()) } }.build()
        val request = try {
            // Request.Builder.url throws IllegalArgumentException for a malformed url, for example
            // from a bad app.server.url property. That becomes the network error with code -1
            // instead of a crash.
            Request.Builder().url("${baseUrl()}/api/$method").post(body).build()
        } catch (e: IllegalArgumentException) {
            return main { callback.onError(true, -1, NETWORK_ERROR) }
        }
        http.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = main { callback.onError(true, -1, NETWORK_ERROR) }

            override fun onResponse(call: Call, response: Response) {
                val answer = try {
                    // use closes the response even when reading fails. A missing body, non-JSON
                    // text or a non-object value all land in the catch, which reports the HTTP
                    // status as the error code.
                    JsonParser.parseString(response.use { it.body!!.string() }).asJsonObject
                } catch (e: Exception) {
                    return main { callback.onError(true, response.code, "服务器异常(${response.code})") }
                }
                // An answer without code counts as -1 and so goes to onError.
                val code = answer.get("code")?.asInt ?: -1
                // msg is read only when it is a plain value; an object, array or missing msg gives
                // an empty string.
                val msg = answer.get("msg")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
                if (code != 200) return main { callback.onError(false, code, msg) }
                // A missing or JSON-null data field reaches onSuccess as null.
                val data = answer.get("data")?.takeUnless { it.isJsonNull }?.let { gson.fromJson<T>(it, type) }
                // Status is 200 whenever this line runs.
                main { callback.onSuccess(data, code, method) }
            }
        })
    }

    companion object {
        const val NETWORK_ERROR = "网络连接失败，请重试..."
        val gson = Gson()
        private val http = OkHttpClient()
        private val handler = Handler(Looper.getMainLooper())

        /** The app's server: system property `app.server.url`. */
        @JvmStatic
        fun baseUrl(): String = System.getProperty("app.server.url", "https://api.brivalio.com").trimEnd('/')

        /** The WeChat API host: system property `app.wechat.host`. */
        @JvmStatic
        fun wechatHost(): String = System.getProperty("app.wechat.host", "https://api.weixin.qq.com").trimEnd('/')

        /**
         * Every outcome is posted, even when the code is already on the main thread, so the
         * callback always runs after post returns.
         */
        private fun main(block: () -> Unit) {
            handler.post(block)
        }
    }
}

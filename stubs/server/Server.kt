package server

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.GZIPOutputStream

/**
 * Stand-in of the app's server: HTTP on 127.0.0.1 at a free port, users and their state in memory,
 * each answer computed from the request and that state. Every area registers its routes in its own
 * file `XxxRoutes.kt` (an `object XxxRoutes : Routes`), found by that name.
 */
class AppServer(private val dir: File = File("stubs/server")) {
    val users = LinkedHashMap<String, User>()
    val wxTokens = HashMap<String, String>()
    /** The newest app version the server offers. */
    var version = System.getProperty("server.version", "1.0.0")
    /** Read by the tests while the server thread adds to it, so every read sees a snapshot. */
    val log: MutableList<String> = CopyOnWriteArrayList()
    internal val routes = HashMap<String, (Req) -> Any?>()
    private var http: HttpServer? = null
    val url get() = "http://127.0.0.1:${http!!.address.port}"

    fun config() = JsonParser.parseString(File(dir, "config.json").readText()).asJsonObject

    fun route(path: String, handler: (Req) -> Any?) { routes[path] = handler }

    fun start(): AppServer {
        dir.list()!!.filter { it.endsWith("Routes.kt") }.sorted().forEach {
            (Class.forName("server." + it.removeSuffix(".kt")).getField("INSTANCE").get(null) as Routes).register(this)
        }
        http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { handle(it) }
            start()
        }
        println("[server] listening on $url")
        return this
    }

    fun stop() { http?.stop(0); http = null }

    private fun handle(ex: HttpExchange) {
        val params = form(ex.requestURI.rawQuery) + form(ex.requestBody.readBytes().toString(Charsets.UTF_8))
        val req = Req(this, ex.requestURI.path, params)
        val handler = routes[req.path]
        val (status, body) = try {
            if (handler == null) 404 to mapOf("code" to 404, "msg" to "接口不存在")
            else handler(req).let { if (it is Raw) 200 to it.body else 200 to mapOf("code" to 200, "msg" to "成功", "data" to it) }
        } catch (f: Fail) {
            200 to mapOf("code" to f.code, "msg" to f.message)
        }
        val text = gson.toJson(body)
        log.add("${req.path} ${params - "token"} -> $text")
        println("[server] ${req.path} $params -> ${text.take(300)}")
        var bytes = text.toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json;charset=UTF-8")
        // Compressed for a client that asks for it, as a real server does.
        if (ex.requestHeaders.getFirst("Accept-Encoding").orEmpty().contains("gzip")) {
            bytes = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(bytes) } }.toByteArray()
            ex.responseHeaders.add("Content-Encoding", "gzip")
        }
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun form(s: String?): Map<String, String> = s.orEmpty().split('&').filter { '=' in it }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

    companion object { val gson = Gson() }
}

interface Routes { fun register(s: AppServer) }

/** A refused request: the app's fail callback gets [code] and this message. */
class Fail(val code: Int, msg: String) : Exception(msg)

/** An answer sent as it is, without the code/msg/data envelope (the WeChat API's own format). */
class Raw(val body: Any)

class Req(val server: AppServer, val path: String, val params: Map<String, String>) {
    operator fun get(key: String) = params[key].orEmpty()
    fun int(key: String) = params[key]?.toIntOrNull() ?: 0
    /** The user of the request's token; 11007 when the server does not know the token. */
    val user: User get() = server.users[this["token"]] ?: throw Fail(11007, "登录已失效，请重新登录")
}

class User(val token: String, val id: Int, val device: String) {
    var wxOpenId = ""
    var nickname = ""
    var headimgurl = ""
    val bindWx get() = wxOpenId.isNotEmpty()
    var bindZfb = false
    /** The new-user red packet went to Alipay automatically (after the Alipay login page). */
    var rtaPaid = false
    /** The new-user red packet was paid on a WeChat bind that asked for it (the login dialog's). */
    var nuserRedPaid = false
    /** The balances a new user starts with: settings server.gold, server.yuanbao and server.redPaper (fen). */
    var gold = Integer.getInteger("server.gold", 0)
    var yuanbao = Integer.getInteger("server.yuanbao", 0)
    /** Red paper balance in fen. */
    var redPaper = Integer.getInteger("server.redPaper", 0)
    var level = 1
    var exp = 0
    var vip = false
    /** Membership: level 1 至尊, 2 季度, 3 单剧 (0 none), until when, the single drama's title; the VIP orders. */
    var memberLevel = 0
    var memberUntil = 0L
    var memberDrama = ""
    val vipOrders = HashMap<String, MineRoutes.VipOrder>()
    val usage = ArrayList<String>()
    val adReports = ArrayList<String>()
    val withdrawals = ArrayList<String>()

    fun money() = String.format("%.2f", redPaper / 100.0)

    /** Adds experience: 100 × level makes the next level. The answer the app's level views read. */
    fun addExp(add: Int): Map<String, Any> {
        exp += add
        var up = 0
        while (exp >= 100 * level) { exp -= 100 * level; level++; up++ }
        return mapOf("exp" to add, "level_upgrade" to up, "level" to "$level", "next_level" to "${level + 1}",
            "next_level_tx" to String.format("%.1f", 0.3 * (level + 1)))
    }
}

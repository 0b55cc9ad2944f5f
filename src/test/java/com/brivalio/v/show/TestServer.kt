package com.brivalio.v.show

import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.shadows.ShadowLooper
import server.AppServer
import server.Req

/**
 * Starts the server stand-in and points the app's settings (server and WeChat host) at it. Call it from
 * a @BeforeClass, which runs before the Application is created, so the app's start reaches it.
 */
object TestServer {
    lateinit var server: AppServer

    fun start() {
        server = AppServer().start()
        System.setProperty("app.server.url", server.url)
        System.setProperty("app.wechat.host", server.url)
    }

    /** Runs [block] while [path] answers through [handler], which gets the route's own handler too. */
    fun <T> rerouted(path: String, handler: (Req, (Req) -> Any?) -> Any?, block: () -> T): T {
        val own = server.routes[path]!!
        server.route(path) { handler(it, own) }
        try {
            return block()
        } finally {
            server.route(path, own)
        }
    }

    /** Runs the main looper until [done] holds (answers come from the server's thread), for at most 20 s. */
    fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
    }
}

/** A test class on the server stand-in: it starts before the class's tests (and so before the Application) and stops after them. */
abstract class ServerTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = TestServer.start()

        @AfterClass
        @JvmStatic
        fun stopServer() = TestServer.server.stop()
    }
}

/*
 * Runs the app by script for manual inspection: it launches the main activity, plays the steps
 * from the steps system property, and after each one prints the screen as text, any new toast and
 * a PNG screenshot. At the end it prints every server user's state and stops the server.
 */
package com.brivalio.v.show

import android.widget.TextView
import com.brivalio.v.show.ui.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The start: starts the server stand-in, launches the launcher activity and plays -Dsteps (tap:, type:,
 * back, wait:, wechat:, pull:, push:, js:), printing each screen as text and writing target/screens/<n>.png; at the end, the server's users.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-hdpi")
class RunApp : ServerTest() {
    @Test
    fun run() {
        val ui = UiDriver()
        ui.launch(MainActivity::class.java)
        // Steps are separated by semicolons; blanks are trimmed and empty steps dropped.
        val steps = System.getProperty("steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
        show(ui, 0, "start")
        steps.forEachIndexed { i, step ->
            val arg = step.substringAfter(':', "")
            when (step.substringBefore(':')) {
                "tap" -> ui.tap(arg)
                "type" -> ui.type(arg.substringBefore('='), arg.substringAfter('='))
                "back" -> ui.back()
                "pull" -> ui.pull(arg)
                "push" -> ui.push(arg)
                "js" -> ui.js(arg)
                "wait" -> ui.pass(arg.toLong(), real = true)
                "wechat" -> ui.wechat(arg)
                else -> throw IllegalArgumentException("unknown step '$step'")
            }
            show(ui, i + 1, step)
        }
        println("---- server state ----")
        TestServer.server.users.values.forEach {
            println("user ${it.id}: level ${it.level} exp ${it.exp} money ${it.money()} gold ${it.gold} yuanbao ${it.yuanbao} " +
                "wx ${it.wxOpenId.ifEmpty { "-" }} vip ${it.vip} usage ${it.usage} ads ${it.adReports}" +
                " zfb ${it.bindZfb} withdrawals ${it.withdrawals}")
        }
        TestServer.server.stop()
    }

    /**
     * Toast count already printed, so only a newer toast is shown.
     */
    private var toasts = 0

    private fun show(ui: UiDriver, n: Int, step: String) {
        println("---- screen $n after '$step' ----")
        if (ShadowToast.shownToastCount() > toasts) println("toast \"${ShadowToast.getTextOfLatestToast()
            ?: UiDriver.all(ShadowToast.getLatestToast().view!!).filterIsInstance<TextView>().joinToString { it.text }}\"")
        toasts = ShadowToast.shownToastCount()
        print(ui.screenText())
        ui.screenshot(File("target/screens/$n.png"))
    }
}

package com.brivalio.v.show

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import com.brivalio.v.show.ui.activity.MainActivity
import com.brivalio.v.show.wxapi.WXEntryActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import unnamed.PrefsStore
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import com.tencent.mm.opensdk.channel.a.a as WxChecksum

/** Drives the app as a user would: finds views in the shown windows, taps, types, goes back and lets time pass. */
class UiDriver {
    private val stack = ArrayList<ActivityController<out Activity>>()
    /** The last request the app sent to the WeChat app (the host). */
    private var wechatRequest: Intent? = null

    val activity: Activity get() = stack.last().get()

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T {
        val controller = Robolectric.buildActivity(cls, intent).setup()
        stack.add(controller)
        settle()
        return controller.get()
    }

    /** The main screen of a user who had the new-user red packet and drama and closed the login dialog, with the home tab's sign-in pop closed. */
    fun launchMain(): MainActivity {
        PrefsStore.putBoolean("KEY_NEW_USER_RED", true)
        PrefsStore.putBoolean("KEY_IS_CLOSE_LOGIN_DIALOG", true)
        PrefsStore.putBoolean("KEY_IS_AUTO_SKIPPED_DRAMA", true)
        val activity = launch(MainActivity::class.java)
        TestServer.until { settle(); find("signBtn") != null }
        tap("关闭")
        return activity
    }

    /** Windows from bottom to top: the activity's, then popups and dialogs. */
    fun windows(): List<View> = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }

    fun find(key: String): View? {
        for (root in windows().asReversed()) {
            all(root).lastOrNull { it.isShown && matches(it, key) }?.let { return it }
        }
        return null
    }

    /** Whether the ad stand-in's full-screen ad (its white label) is on top. */
    fun adShown() = (find("广告") as? TextView)?.currentTextColor == Color.WHITE

    private fun matches(view: View, key: String): Boolean =
        idName(view) == key || (view is TextView && view.text?.toString()?.trim() == key) ||
            view.contentDescription?.toString() == key

    fun tap(key: String) {
        var view: View? = find(key) ?: throw AssertionError("no view '$key' on screen:\n${screenText()}")
        while (view != null && !view.isClickable) view = view.parent as? View
        (view ?: throw AssertionError("nothing clickable at '$key'")).performClick()
        settle()
    }

    fun type(id: String, text: String) {
        val view = find(id) as? EditText ?: throw AssertionError("no text field '$id'")
        view.setText(text)
        settle()
    }

    fun back() {
        val root = windows().last()
        root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        settle()
    }

    /** Drags the view down from its top, as a finger pulling to refresh. */
    fun pull(key: String) = drag(find(key) ?: throw AssertionError("no view '$key' on screen:\n${screenText()}"), 20f, 60f, 10)

    /** Drags the view that is on screen up from its bottom, as a finger pulling for more. */
    fun push(key: String) {
        val view = windows().flatMap { all(it) }.lastOrNull { it.isShown && matches(it, key) && it.getGlobalVisibleRect(android.graphics.Rect()) }
            ?: throw AssertionError("no view '$key' on screen:\n${screenText()}")
        drag(view, view.height - 20f, -60f, 30)
    }

    /** A finger down at [y], [moves] moves of [step] pixels 16 ms apart, then up. */
    private fun drag(view: View, y: Float, step: Float, moves: Int) {
        val t = android.os.SystemClock.uptimeMillis()
        fun touch(action: Int, i: Int) = MotionEvent.obtain(t, t + i * 16L, action, view.width / 2f, y + i * step, 0).also {
            view.dispatchTouchEvent(it)
            it.recycle()
        }
        touch(MotionEvent.ACTION_DOWN, 0)
        (1..moves).forEach { touch(MotionEvent.ACTION_MOVE, it) }
        touch(MotionEvent.ACTION_UP, moves)
        pass(1000)
    }

    /** Shows the popup over [activity] as the app's XPopup builder does. */
    fun <T : BasePopupView> show(activity: Activity, popup: T): T {
        XPopup.Builder(activity).asCustom(popup).show()
        settle()
        return popup
    }

    /** Calls the shown web page's "android" interface, as the page's script would: method=arg,arg,... */
    fun js(call: String) {
        val web = windows().flatMap { all(it) }.filterIsInstance<android.webkit.WebView>().last()
        val bridge = shadowOf(web).getJavascriptInterface("android")
        val args = call.substringAfter('=', "").split(',').filter { '=' in call }
        val method = bridge.javaClass.methods.first { it.name == call.substringBefore('=') && it.parameterCount == args.size }
        method.isAccessible = true
        method.invoke(bridge, *method.parameterTypes.mapIndexed { i, type -> if (type == Int::class.java) args[i].toInt() else args[i] }.toTypedArray())
        settle()
    }

    /** Lets [ms] of clock time pass on the main looper, giving background threads real time too ([real]: all of it, for the app's timers). */
    fun pass(ms: Long, real: Boolean = false) {
        var left = ms
        while (left > 0) {
            val step = minOf(left, 100L)
            Thread.sleep(if (real) step else 10)
            ShadowLooper.idleMainLooper(step, java.util.concurrent.TimeUnit.MILLISECONDS)
            follow()
            left -= step
        }
        settle()
    }

    /** Runs what is due on the main looper, waits briefly for background work, and follows activity starts and finishes. */
    fun settle() {
        repeat(5) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
        follow()
    }

    /** Follows activity starts and finishes, as the system would. */
    private fun follow() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val intent = app.nextStartedActivity ?: break
            if (intent.component?.packageName == WECHAT) {
                wechatRequest = intent
                continue
            }
            // a system screen (the permission prompt): the test answers it
            val cls = Class.forName(intent.component?.className ?: continue).asSubclass(Activity::class.java)
            // as Android does for FLAG_ACTIVITY_CLEAR_TOP: the open instance and those above it finish, then a new one starts
            if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) stack.indexOfLast { it.get().javaClass == cls && !it.get().isFinishing }
                .takeIf { it >= 0 }?.let { i -> stack.drop(i).forEach { it.get().finish() } }
            stack.last().pause()
            stack.add(Robolectric.buildActivity(cls, intent).setup())
        }
        while (stack.size > 1) {
            val done = stack.firstOrNull { it.get().isFinishing } ?: break
            val top = done === stack.last()
            stack.remove(done)
            done.pause().stop().destroy()
            if (top) stack.last().resume()
        }
        ShadowLooper.idleMainLooper()
    }

    /** Destroys the launched activities, so that nothing of theirs outlives the test. */
    fun close() {
        stack.asReversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        stack.clear()
    }

    /** The WeChat app answers the app's last authorisation request with [code], as its reply Intent to WXEntryActivity. */
    fun wechat(code: String) {
        val resp = SendAuth.Resp().also {
            it.code = code
            it.state = wechatRequest?.getStringExtra("_wxapi_sendauth_req_state")
        }
        val content = "weixin://sendresp?appid="
        val intent = Intent(RuntimeEnvironment.getApplication(), WXEntryActivity::class.java)
            .putExtras(android.os.Bundle().also { resp.toBundle(it) })
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
            .putExtra("_mmessage_appPackage", WECHAT)
            // the checksum WeChat signs its messages with, made by the SDK's own function
            .putExtra("_mmessage_checksum", WxChecksum.a(content, Build.SDK_INT, WECHAT))
        // the reply screen handles the Intent in onCreate and closes at once
        Robolectric.buildActivity(WXEntryActivity::class.java, intent).create().destroy()
        settle()
    }

    fun screenText(): String = buildString {
        for (root in windows()) {
            append("== window ").append(root.javaClass.simpleName).append('\n')
            describe(root, 0, this)
        }
    }

    private fun describe(view: View, depth: Int, out: StringBuilder) {
        if (view.visibility != View.VISIBLE || !view.getGlobalVisibleRect(android.graphics.Rect())) return
        out.append("  ".repeat(depth)).append(view.javaClass.simpleName.ifEmpty { view.javaClass.superclass.simpleName })
        idName(view)?.let { out.append(" #").append(it) }
        if (view is TextView && !view.text.isNullOrEmpty()) out.append(" \"").append(view.text).append('"')
        out.append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) describe(view.getChildAt(i), depth + 1, out)
    }

    fun screenshot(file: File) {
        val shown = windows()
        val first = shown.firstOrNull() ?: return
        val bitmap = Bitmap.createBitmap(maxOf(first.width, 1), maxOf(first.height, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val at = IntArray(2)
        for (root in shown) {
            root.getLocationOnScreen(at)
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    companion object {
        const val WECHAT = "com.tencent.mm"

        fun all(root: View): List<View> {
            val out = ArrayList<View>()
            fun walk(v: View) {
                out.add(v)
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(root)
            return out
        }

        fun idName(view: View): String? =
            if (view.id == View.NO_ID || view.id ushr 24 == 0) null
            else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()
    }
}

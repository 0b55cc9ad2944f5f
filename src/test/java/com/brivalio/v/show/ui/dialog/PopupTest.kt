/*
 * Checks the XPopup behaviour the app's dialogs depend on, using LevelUpDialog, ExpDialog and
 * WithdrawSelectPayTypeDialog on a launched MainActivity. The cases covered are closing by button,
 * back key and outside touch, a single onCreate across two shows, an automatic close, and the
 * onDismiss hook. show() builds the dialog through an XPopup.Builder, which a test may
 * preconfigure. It then settles the UI, so the dialog is on screen before anything is asserted.
 */
package com.brivalio.v.show.ui.dialog

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.brivalio.v.show.UiDriver
import com.brivalio.v.show.ui.activity.MainActivity
import com.common.withdraw.dialog.WithdrawSelectPayTypeDialog
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** The popup rules the app's dialogs rest on, through its own dialogs. */
@RunWith(RobolectricTestRunner::class)
class PopupTest {
    private val ui = UiDriver()
    /**
     * Launched lazily, so the main screen starts on a test's first use of it.
     */
    private val activity by lazy { ui.launch(MainActivity::class.java) }

    private fun show(dialog: LevelUpDialog, builder: XPopup.Builder = XPopup.Builder(activity)) {
        builder.asCustom(dialog).show()
        ui.settle()
    }

    @Test
    fun levelUpDialogShowsOverTheScreenAndItsButtonClosesIt() {
        val dialog = LevelUpDialog(activity, "您已升级为等级4", "到达等级10可提现10元")
        show(dialog)
        assertNotNull(ui.find("到达等级10可提现10元"))
        ui.tap("知道了")
        assertFalse(dialog.isShow)
        assertNull(ui.find("您已升级为等级4"))
    }

    @Test
    fun onCreateRunsOnceAcrossTwoShows() {
        val dialog = LevelUpDialog(activity, "等级4", null)
        show(dialog)
        dialog.dismiss()
        // The content is built on the first show only, so a title changed after dismiss does not
        // appear on the second show.
        dialog.title = "等级5"
        dialog.show()
        ui.settle()
        assertNotNull(ui.find("等级4"))
        assertNull(ui.find("等级5"))
    }

    @Test
    fun backAndOutsideTapsCloseOnlyWhereAllowed() {
        val kept = LevelUpDialog(activity, "留下", null)
        // With both dismiss options turned off, neither the back key nor a tap outside closes this
        // dialog.
        show(kept, XPopup.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false))
        ui.back()
        tapOutside(kept)
        assertTrue(kept.isShow)
        kept.dismiss()

        val byBack = LevelUpDialog(activity, "返回", null)
        show(byBack)
        ui.back()
        assertFalse(byBack.isShow)
        val byTap = LevelUpDialog(activity, "点外面", null)
        show(byTap)
        tapOutside(byTap)
        assertFalse(byTap.isShow)
    }

    /**
     * Sends a down and then an up, both with one timestamp, at (2, 2) in the popup view's own
     * coordinates. The tests treat that point as outside the dialog's content.
     */
    private fun tapOutside(popup: View) {
        val now = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            popup.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 2f, 2f, 0))
        }
        ui.settle()
    }

    @Test
    fun expDialogClosesItselfTwoSecondsAfterShowing() {
        val dialog = ExpDialog(activity, "+68经验", null)
        XPopup.Builder(activity).asCustom(dialog).show()
        // The dialog is still open at 1.5 s and closed by 2.1 s, so it closes itself about 2 s
        // after showing.
        ui.pass(1500)
        assertTrue(dialog.isShow)
        ui.pass(600)
        assertFalse(dialog.isShow)
    }

    @Test
    fun dismissCallsOnDismiss() {
        var picked = -1
        val dialog = WithdrawSelectPayTypeDialog(activity) { picked = it }
        XPopup.Builder(activity).asCustom(dialog).show()
        ui.settle()
        ui.tap("微信")
        ui.tap("确定")
        // Choosing 微信 and confirming passes 1 to the callback. The dialog then closes, and its
        // onDismiss writes the log line checked below.
        assertEquals(1, picked)
        assertFalse(dialog.isShow)
        assertTrue(ShadowLog.getLogsForTag("zhangsan").any { it.msg == "onDismiss---" })
    }
}

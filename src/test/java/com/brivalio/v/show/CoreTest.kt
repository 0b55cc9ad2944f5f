package com.brivalio.v.show

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.brivalio.v.show.ui.activity.MainActivity
import com.garrilix.common.R as CommonR
import com.garrilix.common.app.appViewModel
import com.garrilix.common.manager.SoundEffectManager
import com.garrilix.common.webview.JLWebView
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.splash.widget.TabChangeMaxBottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import unnamed.PrefsStore

@RunWith(RobolectricTestRunner::class)
class CoreTest {
    @Test
    fun mainTabValueShowsThatTab() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        appViewModel.mainTab.value = 2
        shadowOf(Looper.getMainLooper()).idle()
        val bottom = activity.findViewById<TabChangeMaxBottomNavigationView>(R.id.mainBottom)
        assertEquals(2, activity.findViewById<ViewPager2>(R.id.mainViewPager).currentItem)
        assertEquals(bottom.menu.getItem(2).itemId, bottom.selectedItemId)
    }

    @Test
    fun webPageLoadsLocalFileAndBackCloses() {
        val url = "file:///android_asset/agreement.html"
        val intent = Intent().putExtra("Url", url).putExtra("Title", "用户协议").putExtra("isShowClose", false)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val web = UiDriver.all(activity.window.decorView).filterIsInstance<JLWebView>().single()
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertEquals("用户协议", activity.findViewById<TextView>(CommonR.id.title).text)
        assertEquals(View.GONE, activity.findViewById<View>(CommonR.id.closeIv).visibility)
        activity.findViewById<View>(CommonR.id.btn_back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun clickVoiceFollowsTheMineSwitch() {
        var created = 0
        ShadowMediaPlayer.setCreateListener { _, _ -> created++ }
        PrefsStore.putBoolean("KEY_CLICK_VOICE", false)
        SoundEffectManager.playClickVoice()
        assertEquals(0, created)
        PrefsStore.putBoolean("KEY_CLICK_VOICE", true)
        SoundEffectManager.playClickVoice()
        assertEquals(1, created)
    }
}

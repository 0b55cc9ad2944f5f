/*
 * Robolectric tests covering the main screen's tab switching, the fragment host, the web page
 * screen, the click debounce aspect, and the click and result sounds. Each test builds the real
 * activity or calls the real singleton, then checks the visible state or the MediaPlayers created.
 * Idling the main looper runs posted work and advances the clock, so the debounce interval is
 * crossed without real waiting.
 */
package com.brivalio.v.show

import android.media.MediaPlayer
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.brivalio.v.show.ui.activity.MainActivity
import com.garrilix.common.R as CommonR
import com.garrilix.common.app.appViewModel
import com.garrilix.common.manager.SoundEffectManager
import com.garrilix.common.webview.JLWebView
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.splash.widget.TabChangeMaxBottomNavigationView
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.reflect.Factory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import unnamed.AdvicePerformer
import unnamed.PrefsStore
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CoreTest {
    @Test
    fun mainTabValueShowsThatTab() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        appViewModel.mainTab.value = 2
        // The tab value is applied through posted main-thread work, so the looper is idled before
        // the pager and the bottom bar are read.
        shadowOf(Looper.getMainLooper()).idle()
        val bottom = activity.findViewById<TabChangeMaxBottomNavigationView>(R.id.mainBottom)
        // Both the pager page and the bottom bar's selected item must follow the value 2.
        assertEquals(2, activity.findViewById<ViewPager2>(R.id.mainViewPager).currentItem)
        assertEquals(bottom.menu.getItem(2).itemId, bottom.selectedItemId)
    }

    @Test
    fun hostShowsTheLaunchedFragmentWithItsArguments() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        BaseReplaceFragmentActivity.launchWithArgs(Fragment(), main, Bundle().apply { putString("web_url", "https://a.example") })
        // launchWithArgs only starts an intent, so the started intent is replayed into a real host
        // activity to check what it shows.
        val intent = shadowOf(main).nextStartedActivity
        val host = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().get()
        // The host places the launched fragment in android.R.id.content, so it is looked up there.
        val shown = host.supportFragmentManager.findFragmentById(android.R.id.content)!!
        assertEquals(Fragment::class.java, shown.javaClass)
        assertEquals("https://a.example", shown.requireArguments().getString("web_url"))
    }

    @Test
    fun webPageLoadsLocalFileAndBackCloses() {
        val url = "file:///android_asset/agreement.html"
        // The page reads its URL, title and close-button switch from the Url, Title and
        // isShowClose extras.
        val intent = Intent().putExtra("Url", url).putExtra("Title", "用户协议").putExtra("isShowClose", false)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // The web view is found by walking the view tree, and exactly one JLWebView must exist.
        val web = UiDriver.all(activity.window.decorView).filterIsInstance<JLWebView>().single()
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertEquals("用户协议", activity.findViewById<TextView>(CommonR.id.title).text)
        assertEquals(View.GONE, activity.findViewById<View>(CommonR.id.closeIv).visibility)
        // The back button on a page that is not navigable finishes the activity.
        activity.findViewById<View>(CommonR.id.btn_back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun wovenClickIgnoresASecondTapWithinTheInterval() {
        val view = View(RuntimeEnvironment.getApplication())
        val factory = Factory("CoreTest.kt", CoreTest::class.java)
        // Builds a method-execution join point for an onClick(View) by hand, so the around advice
        // runs without any woven class.
        val part = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "CoreTest", "android.view.View", "v", "", "void"), 1)
        var clicks = 0
        fun tap() = AdvicePerformer.aspectOf().aroundClick(object : AroundClosure(arrayOf(view, Factory.makeJP(part, this, this, view))) {
            // Each time the advice lets a tap through, the closure runs and counts one click.
            override fun run(args: Array<Any?>?): Any? = null.also { clicks++ }
        }.linkClosureAndJoinPoint(69648))
        tap()
        tap()
        // The second tap falls within INTERVAL of the first, so only one click got through.
        assertEquals(1, clicks)
        // Advancing the main-looper clock by exactly INTERVAL makes the next tap count again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdvicePerformer.INTERVAL))
        tap()
        assertEquals(2, clicks)
    }

    @Test
    fun clickVoiceFollowsTheMineSwitch() {
        var created = 0
        // Counting the MediaPlayers created shows whether a click sound was attempted.
        ShadowMediaPlayer.setCreateListener { _, _ -> created++ }
        // With KEY_CLICK_VOICE false no player may be made, and after it is switched to true
        // exactly one is made.
        PrefsStore.putBoolean("KEY_CLICK_VOICE", false)
        SoundEffectManager.playClickVoice()
        assertEquals(0, created)
        PrefsStore.putBoolean("KEY_CLICK_VOICE", true)
        SoundEffectManager.playClickVoice()
        assertEquals(1, created)
    }

    @Test
    fun eachResultSoundReleasesThePlayerBeforeIt() {
        val players = ArrayList<MediaPlayer>()
        // Every media source reports a 1000 ms duration and no preparation delay, so the players
        // can start at once.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
        SoundEffectManager.playResultSound(2)
        SoundEffectManager.playResultSound(SoundEffectManager.getLotteryRunningType())
        assertEquals(2, players.size)
        // The first player ended in END when the second sound began, and only the newest one is
        // STARTED.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players[0]).state)
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players[1]).state)
    }
}

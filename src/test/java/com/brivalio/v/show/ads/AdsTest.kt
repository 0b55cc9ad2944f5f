package com.brivalio.v.show.ads

import android.widget.FrameLayout
import com.brivalio.v.show.UiDriver
import com.brivalio.v.show.ui.activity.MainActivity
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.event.RewardEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AdConfig
import unnamed.AdLoader

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    val events = ArrayList<RewardEvent>()
    @Subscribe fun on(e: RewardEvent) { events.add(e) }

    @Test
    fun rewardedAdReportsItsReward() {
        val ui = UiDriver()
        val a = ui.launch(MainActivity::class.java)
        EventBus.getDefault().register(this)
        AdLoader.showRewardVideo(a, RewardVideoParam().apply { setPosition(1088); setType(16000) })
        ui.settle()
        println(ui.screenText())
        assertNotNull(ui.find("关闭"))
        ui.pass(3000)
        assertNull(ui.find("关闭"))
        assertEquals(1088, events.single().position)
        assertEquals("1200", events.single().adEcpm)
        val box = FrameLayout(a)
        AdLoader.load(a, box, AdConfig(scene = "x"))
        assertEquals(1, box.childCount)
    }
}

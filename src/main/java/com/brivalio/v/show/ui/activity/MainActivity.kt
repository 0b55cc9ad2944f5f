/*
 * Hosts four pages in a ViewPager2 under a custom bottom navigation and keeps the two in step
 * through selectTab. Tab taps, appViewModel.mainTab and dialogTypeEvent all call selectTab. On
 * creation it also asks MainViewModel for a newer version and hands any reported version to
 * UpdateAppHelper. It registers with EventBus for HomeReadyEvent, which sets AppKT.homePopEvent,
 * and unregisters in onDestroy.
 */
package com.brivalio.v.show.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.azhon.appupdate.helper.UpdateAppHelper
import com.blankj.utilcode.util.AppUtils
import com.brivalio.v.show.R
import com.brivalio.v.show.ui.fragment.HomeDrawVideoFragment
import com.garrilix.common.app.AppKT
import com.brivalio.v.show.ui.fragment.MineFragment
import com.brivalio.v.show.ui.fragment.csjdrama.CsjDramaVideoFragment
import com.brivalio.v.show.ui.fragment.RedPaperFragment
import com.garrilix.common.app.appViewModel
import com.garrilix.splash.ext.bindFragments
import com.garrilix.splash.viewmodel.MainViewModel
import com.garrilix.common.event.HomeReadyEvent
import com.garrilix.splash.widget.TabChangeMaxBottomNavigationView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import unnamed.AppConfigHolder
import unnamed.PrefsStore

/** The main screen: the bottom tabs over the pages. */
class MainActivity : AppCompatActivity() {
    private lateinit var viewPager: ViewPager2
    private lateinit var bottom: TabChangeMaxBottomNavigationView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        viewPager = findViewById(R.id.mainViewPager)
        bottom = findViewById(R.id.mainBottom)
        // The page order fixes the tab indices: 0 HomeDrawVideoFragment, 1 CsjDramaVideoFragment,
        // 2 RedPaperFragment, 3 MineFragment.
        viewPager.bindFragments(this, listOf(HomeDrawVideoFragment(), CsjDramaVideoFragment(), RedPaperFragment(), MineFragment()))
        bottom.setOnItemSelectedListener { item ->
            selectTab(bottom.menu.children().indexOf(item))
            true
        }
        appViewModel.mainTab.observeInActivity(this) { selectTab(it) }
        // gold comes from the home feed, yuanbao from the player's unlocks
        appViewModel.dialogTypeEvent().observeInActivity(this) { selectTab(if (it == 1) 0 else 1) }
        val mainViewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        // Each reported version is handed to UpdateAppHelper and checked at once.
        mainViewModel.updateInfo.observe(this) {
            UpdateAppHelper.getInstance().setNewVersion(it.version, it.content)
            UpdateAppHelper.getInstance().checkUpdate(this, "1")
        }
        mainViewModel.requestNewVersion(AppUtils.getAppVersionName())
        // Registered after all the views are set up, and unregistered in onDestroy before super.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** The home tab is ready: a new user's red packet (after an ad when the config says so), else the next pop. */
    @Subscribe
    fun onHomeReady(event: HomeReadyEvent) {
        val config = AppConfigHolder.config
        // Example: an existing user, or one whose KEY_NEW_USER_RED flag is set, gets 4. A new user
        // gets 0 when nuser_red_is_jili is 1, and 1 otherwise.
        AppKT.homePopEvent.value = when {
            config.userData.isNew != 1 || PrefsStore.getBoolean("KEY_NEW_USER_RED") -> 4
            config.nuser_red_is_jili == 1 -> 0
            else -> 1
        }
    }

    fun selectTab(index: Int) {
        // Negative indices, such as indexOf returning -1 for an item not in the menu, are ignored.
        if (index < 0) return
        // Switches pages without the scroll animation.
        viewPager.setCurrentItem(index, false)
        // The menu item is checked only when it is not already selected.
        if (bottom.selectedItemId != bottom.menu.getItem(index).itemId) {
            bottom.menu.getItem(index).isChecked = true
        }
    }

    /**
     * Lists the menu items in order, so indexOf gives a tab position.
     */
    private fun android.view.Menu.children() = (0 until size()).map { getItem(it) }
}

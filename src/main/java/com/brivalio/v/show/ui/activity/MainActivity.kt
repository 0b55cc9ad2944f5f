package com.brivalio.v.show.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.azhon.appupdate.helper.UpdateAppHelper
import com.blankj.utilcode.util.AppUtils
import com.brivalio.v.show.R
import com.brivalio.v.show.ui.fragment.MineFragment
import com.brivalio.v.show.ui.fragment.RedPaperFragment
import com.garrilix.common.app.appViewModel
import com.garrilix.splash.ext.bindFragments
import com.garrilix.splash.viewmodel.MainViewModel
import com.garrilix.splash.widget.TabChangeMaxBottomNavigationView

/** The main screen: the bottom tabs over the pages. */
class MainActivity : AppCompatActivity() {
    private lateinit var viewPager: ViewPager2
    private lateinit var bottom: TabChangeMaxBottomNavigationView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        viewPager = findViewById(R.id.mainViewPager)
        bottom = findViewById(R.id.mainBottom)
        viewPager.bindFragments(this, listOf(Fragment(), Fragment(), RedPaperFragment(), MineFragment()))
        bottom.setOnItemSelectedListener { item ->
            selectTab(bottom.menu.children().indexOf(item))
            true
        }
        appViewModel.mainTab.observeInActivity(this) { selectTab(it) }
        val mainViewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        mainViewModel.updateInfo.observe(this) {
            UpdateAppHelper.getInstance().setNewVersion(it.version, it.content)
            UpdateAppHelper.getInstance().checkUpdate(this, "1")
        }
        mainViewModel.requestNewVersion(AppUtils.getAppVersionName())
    }

    fun selectTab(index: Int) {
        if (index < 0) return
        viewPager.setCurrentItem(index, false)
        if (bottom.selectedItemId != bottom.menu.getItem(index).itemId) {
            bottom.menu.getItem(index).isChecked = true
        }
    }

    private fun android.view.Menu.children() = (0 until size()).map { getItem(it) }
}

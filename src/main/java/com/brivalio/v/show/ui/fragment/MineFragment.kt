/*
 * Shows the user's profile page: a header with name, avatar and ID, a member card styled by
 * membership state, and a list of entries driven by ids. Every reload goes through loadMineData to
 * the view model; the mineResult observer stores the bean in mineBean, fills the header, calls
 * updateMemberState and hands aboutList to the adapter. It then asks for the cache size, whose
 * observer patches the id 22 row in place. Item clicks route on the item id. Reloads come from
 * onResume, pull-to-refresh, retry and the dismissal of the recharge dialog.
 */
package com.brivalio.v.show.ui.fragment

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.azhon.appupdate.helper.UpdateAppHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.common.bean.MineBean
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.helper.RouteHelper
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.RetryListener
import com.garrilix.common.network.Status
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.setting.fragment.WebAboutUsFragment
import com.lxj.xpopup.XPopup
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.MineAdapter
import com.brivalio.v.show.databinding.FragmentMineBinding
import com.brivalio.v.show.ui.activity.WebViewActivityNew
import com.brivalio.v.show.ui.dialog.VipRechargeDialog2
import com.brivalio.v.show.viewmodel.MineViewModel
import com.brivalio.v.utils.VideoShowUtil
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.AppLog
import unnamed.PrefsStore
import unnamed.SizeUtil
import unnamed.StatusBarUtil
import unnamed.UserManager
import unnamed.ViewUtil

/**
 * Implements RetryListener so the binding's callback, set in initData, can trigger retry and
 * reload the page.
 */
class MineFragment : BaseDbFragment<MineViewModel, FragmentMineBinding>(), RetryListener {

    /**
     * Replaced whenever mineResult carries data, even when the status is not SUCCESS.
     * updateMemberState reads only this field. If it is null, is_member == 0 is false and
     * member_level is null, so the card falls to the else branch with an empty title and button.
     */
    private  var mineBean: MineBean? = null

    override fun initData() {
        mDatabind.callback = this
        mDatabind.clickProxy = ClickProxy()
        // The update helper is a singleton. When it reports a notice, only the row with id 18 is
        // flagged and redrawn. Before the list has loaded, indexOfFirst returns -1 and the notice
        // is dropped.
        UpdateAppHelper.getInstance().setUpdateListener(object : UpdateAppHelper.UpdateListener {
            override fun onNotice(open: Boolean) {
                val target = mineAdapter.data.indexOfFirst { it.id == 18 }
                if (target != -1) {
                    mineAdapter.getItem(target).notice = open
                    mineAdapter.notifyItemChanged(target)
                }
            }
        })
    }

    private fun setupStatusBar() {
        StatusBarUtil.setTransparent(activity)
        // Sizes the placeholder view to the status bar height, so the transparent bar does not
        // overlap the content below it.
        ViewUtil.setHeight(mDatabind.flStatusBar, StatusBarUtil.getStatusBarHeight(activity))
    }

    private fun initListeners() {
        mDatabind.refreshLayout.setOnRefreshListener { onRefresh() }
        mineAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        // Child clicks are only delivered for registered view ids, so the checkbox in each row
        // must be added here first.
        mineAdapter.addChildClickViewIds(R.id.cb_btn)
        mineAdapter.setOnItemChildClickListener { adapter, view, position ->
            onCheckBoxClick(adapter, view, position)
        }
    }

    private fun onRefresh() {
        if (isFragmentDestroy) return
        loadMineData()
        // This is a fallback that ends the spinner after 4000 ms. Normally the mineResult observer
        // finishes it 800 ms after any result arrives.
        mDatabind.refreshLayout.postDelayed({ mDatabind.refreshLayout.finishRefresh() }, 4000)
    }

    /**
     * Routing order matters. Ids 102 and 22 are consumed first. Then id 12 opens a fragment and id
     * 18 starts an update check. Next, RouteHelper gets the url and stops here if it returns true.
     * Only after that does id 11 open the about page and the remaining ids open a web view.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = mineAdapter.getItem(position)
        if (item.id == 102 || item.id == 22) {
            // 102 is handled by its checkbox, 22 clears the cache
            if (item.id == 22) {
                mViewModel.clearCache(mActivity)
            }
            return
        }
        val fragment: Fragment? = when (item.id) {
            12 -> {
                AppLog.d("MineFragment", "skip_setting_page")
                SettingFragment().apply {
                    arguments = Bundle().apply { putBoolean("is_show_calendar", false) }
                }
            }

            18 -> {
                UpdateAppHelper.getInstance().checkUpdate(mActivity, "3")
                return
            }

            else -> null
        }
        if (fragment != null) {
            BaseReplaceFragmentActivity.launch(fragment, mActivity)
            return
        }
        if (RouteHelper.handleUrl(item.url)) return
        when (item.id) {
            11 -> BaseReplaceFragmentActivity.launchWithArgs(
                WebAboutUsFragment(), mActivity, bundleOf("web_url" to item.url)
            )

            // Ids 1, 4 and 5 pass true for all three flags; every other id passes false, false,
            // true.
            1, 4, 5 -> WebViewActivityNew.startSimple(context, item.url, item.text, true, true, true)
            else -> WebViewActivityNew.startSimple(context, item.url, item.text, false, false, true)
        }
    }

    /**
     * Only the cb_btn child of row 102 has an effect. A CheckBox toggles before its click is
     * delivered, so isChecked is already the new state that gets persisted.
     */
    private fun onCheckBoxClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = mineAdapter.getItem(position)
        if (view.id == R.id.cb_btn) {
            val box = view as CheckBox
            if (item.id == 102) {
                PrefsStore.putBoolean("KEY_CLICK_VOICE", box.isChecked)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.topBar.root.setBackgroundColor(Color.WHITE)
        mDatabind.titleBar.setBgColor(resources.getColor(R.color.colorSecondAccent, null))
        setupStatusBar()
        // The RecyclerView and the listeners share the same lazily created mineAdapter, so this
        // order only decides when that instance is first built.
        initRecyclerView()
        initListeners()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_mine
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so membership bought or changed on another screen shows up when
        // the user returns.
        loadMineData()
        StatusBarUtil.updateStatusBar(activity)
    }

    override fun retry() {
        loadMineData()
    }

    /**
     * Starts from defaults, overrides them per membership case, then applies everything to the
     * card in one block. For example, member_level 2 with vip_is_out_date 1 sets member level 0
     * and the out-of-date background. The same level with vip_is_out_date 0 sets level 2 and the
     * ordinary style.
     */
    private fun updateMemberState() {
        val binding = mDatabind
        // The crown icon is hidden only when is_member is exactly 1; a null bean or any other
        // value leaves it visible.
        binding.memberIcon.visibility = if (mineBean?.is_member == 1) View.GONE else View.VISIBLE
        var backgroundRes = 0
        var levelName = ""
        var title = "已过期"
        var buttonText = "查看权益"
        var titleColor = 0
        var buttonTextColor = 0
        var buttonBgColor = 0
        var buttonStrokeColor = 0
        var levelNameColor = 0
        // Declared as a val without a value, so the compiler requires every branch below to assign
        // it exactly once.
        val levelIconRes: Int

        if (mineBean?.is_member == 0) {
            /*未开通会员*/
            VideoShowUtil.setMemberLevel(0)
            backgroundRes = R.mipmap.member_bg_no_open
            titleColor = resources.getColor(com.brivalio.v.show.R.color.color_B2B2B2,null)
            buttonTextColor = Color.parseColor("#282828")
            buttonBgColor = Color.parseColor("#FFF6DB")
            buttonStrokeColor = Color.parseColor("#EDE1B5")
            levelNameColor = Color.WHITE
            levelName = "非会员"
            buttonText = "开通会员"
            title = "开通会员全站影片免费看"

            levelIconRes = 0
        } else {
            /*已开通会员*/
            VideoShowUtil.setMemberLevel(if (mineBean?.vip_is_out_date == 1) 0 else (mineBean?.member_level ?: -1))
            when (mineBean?.member_level) {
                /*至尊会员*/
                1 -> {
                    if (mineBean?.vip_is_out_date == 1) {
                        backgroundRes = R.mipmap.member_level_bg_ordinary_out_date
                        buttonTextColor = Color.parseColor("#282828")
                        levelNameColor = Color.WHITE
                        levelName = "至尊会员"
                        titleColor = Color.parseColor("#CECECE")
                        buttonText = "立即续费"
                        buttonBgColor = Color.parseColor("#FFF6DB")
                        buttonStrokeColor = Color.parseColor("#EDE1B5")
                        levelIconRes = 0
                    } else {
                        backgroundRes = R.mipmap.member_level_bg_supreme
                        title = "有效期至${mineBean?.menber_you_xiao_qi ?: ""}".apply {
                            AppLog.d("MineFragment", "validate_date:${mineBean?.menber_you_xiao_qi}")
                        }
                        levelIconRes = R.drawable.member_level_sign_supreme
                        titleColor = Color.parseColor("#4930A1")
                        buttonBgColor = Color.WHITE
                        buttonStrokeColor = Color.WHITE
                        levelNameColor = Color.parseColor("#4930A1")
                        buttonTextColor = Color.parseColor("#492AA4")
                        levelName = "至尊会员"
                    }
                }

                /*普通季度会员*/
                2 -> {
                    if (mineBean?.vip_is_out_date == 1) {
                        backgroundRes = R.mipmap.member_level_bg_ordinary_out_date
                        buttonTextColor = Color.parseColor("#282828")
                        levelNameColor = Color.WHITE
                        levelName = "季度会员"
                        titleColor = Color.parseColor("#CECECE")
                        buttonText = "立即续费"
                        buttonBgColor = Color.parseColor("#FFF6DB")
                        buttonStrokeColor = Color.parseColor("#EDE1B5")
                        levelIconRes = 0
                    } else {
                        backgroundRes = R.mipmap.member_level_bg_ordinary
                        title = "有效期至${mineBean?.menber_you_xiao_qi ?: ""}".apply {
                            AppLog.d("MineFragment", "validate_date:${mineBean?.menber_you_xiao_qi}")
                        }
                        levelIconRes = R.drawable.member_level_sign_ordinary
                        titleColor = Color.parseColor("#6F4E01")
                        buttonBgColor = Color.parseColor("#FFF6DB")
                        buttonStrokeColor = Color.parseColor("#EDE1B5")
                        levelNameColor = Color.parseColor("#6F4E01")
                        buttonTextColor = Color.parseColor("#6F4E01")
                        levelName = "季度会员"
                    }
                }

                /*单剧会员*/
                3 -> {
                    // This case does not look at vip_is_out_date and keeps the default button
                    // text.
                    backgroundRes = R.mipmap.member_level_bg_single_drama
                    title = "适用剧集:${mineBean?.shi_yong_drama}"
                    buttonTextColor = Color.parseColor("#6F4E01")
                    levelNameColor = Color.parseColor("#A05F0B")
                    buttonBgColor = Color.WHITE
                    buttonStrokeColor = Color.WHITE
                    levelIconRes = R.drawable.member_level_sign_single_drama
                    titleColor = Color.parseColor("#A05F0B")
                    levelName = "单剧会员"

                }
                else->{
                    // The colors stay at 0 (fully transparent) and backgroundRes stays 0 in this
                    // branch.
                    title = ""
                    buttonText = ""
                    levelIconRes=0

                }
            }
        }

        with(binding) {
            // A resource id of 0 clears the image, which is the result for the unknown-level
            // branch.
            memberBg.setImageResource(backgroundRes)

            memberTitle.apply {
                text = title
                setTextColor(titleColor)
            }

            memberButton.apply {
                text = buttonText
                setTextColor(buttonTextColor)
                shapeDrawableBuilder.apply {
                    // The background is a gradient between the fill and stroke colors chosen
                    // above.
                    setSolidGradientColors(buttonBgColor, buttonStrokeColor)
                    intoBackground()
                }
                // Tints the button's compound drawables with its text color so the arrow or icon
                // matches each style.
                TextViewCompat.setCompoundDrawableTintList(memberButton,
                    ColorStateList.valueOf(buttonTextColor))
            }

            memberLevelName.apply {
                text = levelName
                setTextColor(levelNameColor)
                // A value of 0 means no icon. The drawable needs bounds because
                // setCompoundDrawablesRelative keeps a drawable's existing bounds instead of
                // measuring it.
                val levelIcon = if (levelIconRes > 0) {
                    ResourcesCompat.getDrawable(resources, levelIconRes, null)?.apply {
                        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                    }
                } else null
                setCompoundDrawablesRelative(null, null, levelIcon, null)
            }
        }
    }

    /**
     * Lazy so that initRecyclerView, the listeners, the update listener and the observers all use
     * one instance whenever any of them runs first.
     */
    private val mineAdapter: MineAdapter by lazy { MineAdapter() }

    private fun initRecyclerView() {
        mDatabind.rvList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                LinearSpacingItemDecoration(
                    SizeUtil.dp(1),
                    Color.parseColor("#E8E8E8"),
                    false,
                    SizeUtil.dp(16),
                )
            )
            adapter = mineAdapter
        }
    }

    private fun loadMineData() {
        mViewModel.loadMine()
    }

    @SuppressLint("SetTextI18n")
    override fun createObserver() {


        mViewModel.run {
            mineResult.observe(this@MineFragment) { result ->
                mDatabind.mineResult = result
                // Refresh is re-enabled and ended 800 ms after every result, including failures,
                // before the destroy check runs.
                mDatabind.refreshLayout.apply {
                    setEnableRefresh(true)
                    postDelayed({ finishRefresh() }, 800)
                }
                if (isFragmentDestroy) return@observe
                result?.data?.let {
                    mineBean = it
                    // Only SUCCESS updates the header and list; other statuses still replace
                    // mineBean but change nothing on screen.
                    when (result.status) {
                        Status.SUCCESS -> {
                            // The url is stored under this key, or an empty string when the bean
                            // has none.
                            PrefsStore.put("注销", mineBean?.zx_url ?: "")
                            mDatabind.apply {
                                nameView.text = mineBean?.name
                                userImage = mineBean?.user_img
                                userIdView.text = "用户ID:${UserManager.getInstance().getUserId()}"
                                updateMemberState()
                            }
                            // isEmpty() == true holds only for a non-null empty list; a null
                            // aboutList takes the else branch.
                            if (mineBean?.aboutList?.isEmpty() == true) {
                                mDatabind.rvList.gone()
                            } else {
                                // Local state is merged into the new items before setList replaces
                                // the data. Row 102 takes the saved preference, defaulting to
                                // true. Row 22 copies the size from the old row so it does not go
                                // blank until loadCacheSize answers.
                                mineBean?.aboutList?.forEach {
                                    when (it.id) {
                                        102 -> {
                                            it.openBgMusic = PrefsStore.get("KEY_CLICK_VOICE", true)
                                        }

                                        22 -> {
                                            val target = mineAdapter.data.indexOfFirst { mineItem -> mineItem.id == 22 }
                                            if (target != -1) {
                                                it.cacheSize = mineAdapter.data[target].cacheSize
                                            }
                                        }
                                    }
                                }
                                mDatabind.rvList.visible()
                                mineAdapter.setList(mineBean?.aboutList)
                            }
                            // Requested after setList, so the cacheSizeResult observer finds the
                            // id 22 row in the new data.
                            mViewModel.loadCacheSize(mActivity)
                        }
                        else -> {}
                    }
                }
            }
            cacheSizeResult.observe(this@MineFragment) { size ->
                if (isFragmentDestroy) return@observe
                val target = mineAdapter.data.indexOfFirst { it.id == 22}
                if (target != -1) {
                    // The size is shown with an M suffix, e.g. 12 becomes "12M".
                    mineAdapter.getItem(target).cacheSize = "${size}M"
                    mineAdapter.notifyItemChanged(target)
                }
            }

            clearCacheResult.observe(this@MineFragment) { result ->
                if (isFragmentDestroy) return@observe
                // Only true counts as success; false or null shows the failure text.
                ToastHelper.showToast(if (result == true) "清除成功" else "清除失败")
            }
        }
    }

    // Click handler bound from the layout.
    inner class ClickProxy {
        fun onClick() {
            // Opens the recharge dialog and reloads the profile when it is dismissed, so a
            // completed purchase updates the member card.
            XPopup.Builder(mActivity).asCustom(VipRechargeDialog2(mActivity).apply { setOnDismissListener { loadMineData() } }).show()
        }
    }
}

/*
 * Shows a withdrawal dialog with a grid of amount options, the user's balance and an experience
 * tip, and turns taps into withdraw requests or explanatory popups. View model LiveData drive the
 * screen. Page data rebuilds the list and restores a selection, red-and-exp updates flash an
 * animated panel, and a login flag opens the not-logged-in dialog. A withdraw result or a return
 * from the web withdraw page re-requests user info. selectedIndex is shared by the item click
 * listener, page loading and submitWithdraw, and initView must run before any click because it
 * sets the launcher and click handler.
 */
package com.brivalio.v.show.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.common.withdraw.dialog.BaseWithdrawDialogFragment
import com.common.withdraw.tixian.WithdrawInfoBean
import com.garrilix.common.app.AppState
import com.garrilix.common.bean.WithdrawPageBean
import com.garrilix.common.bean.WithdrawRedAndExpBean
import com.garrilix.common.bean.WithdrawResult
import com.garrilix.common.decoration.GridSpacingItemNewDecoration
import com.garrilix.common.dialog.ADTransitionDialog
import com.garrilix.mvvm.ext.setup
import com.lxj.xpopup.XPopup
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.WithdrawItemAdapter
import com.brivalio.v.show.databinding.FragmentWithdrawBinding
import com.brivalio.v.show.ui.dialog.WithdrawFailDialog
import com.brivalio.v.show.ui.dialog.WithdrawUnLoginDialog
import com.brivalio.v.show.viewmodel.WithdrawViewModel
import com.brivalio.v.show.web.WebViewWithdrawActivity
import unnamed.ActionGate
import unnamed.Analytics
import unnamed.JsonUtils
import com.chad.library.adapter.base.listener.OnItemClickListener
import unnamed.ScreenUtil
import unnamed.SingleClick

class WithdrawFragment(): BaseWithdrawDialogFragment<WithdrawViewModel, FragmentWithdrawBinding>() {

    /**
     * Assigned in initView; both paths that open the full-amount web page pass it, and its
     * callback re-requests user info when that page returns.
     */
    private lateinit var launcher: ActivityResultLauncher<Intent>

    private val withdrawAdapter by lazy { WithdrawItemAdapter() }

    /**
     * Position of the chosen option in withdrawAdapter.data; written by the click listener and
     * onPageLoaded, read by submitWithdraw, reset to 0 on dismiss.
     */
    private var selectedIndex: Int = 0
    /**
     * Built once in initAnimations and replayed on every red-and-exp update.
     */
    private var animationSet: AnimationSet? = null

    companion object {

        private var instance: WithdrawFragment? = null

        private var TAG = "WithdrawFragment"

        /**
         * Creates the fragment on the first call and hands back that same object on every later
         * call; showInstance also shows this stored object.
         */
        fun newInstance(): WithdrawFragment {
            if (this.instance == null) {
                this.instance = WithdrawFragment()
            }
            return this.instance!!
        }

    }

    inner class ClickHandler {
        // 提现按钮点击
        fun submitWithdraw() {
            // getOrNull turns an out-of-range index, such as 0 with an empty list, into null,
            // which the check below returns on.
            val item = withdrawAdapter.data.getOrNull(selectedIndex)
            val pageData = mViewModel.pageData.value
            if (!ActionGate.canAct()) return
            if (pageData == null || item == null) return
            Analytics.get().track(AppState.withdrawPage, "mywallet_popup_click")
            // The checks run in a fixed order: full-amount option, then balance shortfall, then
            // experience or level shortfall; only an item passing all three reaches
            // mViewModel.withdraw.
            if (item.isAllMoney == true) {
                WebViewWithdrawActivity.startForResult(context, mViewModel.pageData.value?.withdrawDetailUrl ?: "", "", false, launcher)
                return
            } else if (pageData.userMoney?.toFloat()!! < (item.money?.toFloat() ?: 0f)) {
                val diff = (item.money?.toFloat() ?: 0f) - (pageData.userMoney?.toFloat()!!)
                // Example: money 10 and balance 7 give diff 3.0, whose string ends in ".0", so the
                // text reads 还差3元; a diff of 2.5 takes the other branch and shows 2.50.
                if (diff.toString().endsWith(".0")) {
                    showWithdrawFailDialog(0, "${item.money}", "还差${String.format("%.0f", diff)}元")
                } else {
                    showWithdrawFailDialog(0, "${item.money}", "还差${String.format("%.2f", diff)}元")
                }
                return

            } else if ((item.txTipsVal ?: 0) > 0) {
                if (item.txTipsType == 3) {
                    showWithdrawFailDialog(1, "${item.money}", "还差${item.txTipsVal}经验值")
                } else {
                    showWithdrawFailDialog(2, "${item.money}", "还差${item.txTipsVal}级")
                }
                return

            } else {
                // Serializes item.tixian and parses the JSON back as WithdrawInfoBean, converting
                // between the two types through their shared JSON fields.
                val withdrawData = JsonUtils.fromJson(JsonUtils.toJson(item.tixian), WithdrawInfoBean::class.java)
                mViewModel.withdraw(withdrawData)
            }
        }

        // 明细变化查看
        fun openMoneyDetail() {
            if (!ActionGate.canAct()) return
            // Passes an empty URL when page data or its moneyDetailUrl is absent.
            WebViewWithdrawActivity.start(context, mViewModel.pageData.value?.moneyDetailUrl ?: "", "", false)
        }

        fun dismissDialog() {
            dismissWithResult()
        }
    }

    /**
     * Resetting selectedIndex makes the next showing start on the first option rather than the
     * last pick.
     */
    override fun dismissWithResult(result: Any?) {
        super.dismissWithResult(result)
        selectedIndex = 0

        Log.e("zhangsan", "onDismiss----")
    }

    /**
     * Each LiveData feeds exactly one handler; the fragment is the lifecycle owner, so updates
     * stop once it is destroyed.
     */
    override fun createObserver() {
        super.createObserver()
        mViewModel.pageData.observe(this) { onPageLoaded(it) }
        mViewModel.redAndExpData.observe(this) { onRedAndExpUpdated(it) }
        // 选中账号
        mViewModel.accountSelected.observe(this) { onAccountSelected(it) }
        mViewModel.loginState.observe(this) { onLoginStateChanged(it) }
        mViewModel.withdrawResult.observe(this) { onWithdrawResult(it) }
    }

    override fun initData() {
        super.initData()
        // The same request is repeated after the web withdraw page returns and after each withdraw
        // result.
        mViewModel.requestUserInfo()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        mDatabind.click = ClickHandler()

        initRecyclerView()
        initAnimations()

        // Registered here during setup, before any click handler can call startForResult with it.
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onActivityResult(it) }

        Analytics.get().track(AppState.withdrawPage, "mywallet_popup_jiasu_show")

    }

    override fun layoutId(): Int {
        return R.layout.fragment_withdraw
    }

    override fun isDismissHandled(): Boolean {
        return true
    }

    override fun onDetach() {
        super.onDetach()
        // Stops the red-and-exp panel animation before the view model is cleared.
        mDatabind.animView.clearAnimation()
        mViewModel.clear()
    }

    fun showInstance(fragmentManager: FragmentManager?) {
        // Without a manager nothing is shown; otherwise the stored companion instance, which need
        // not be this object, is shown under TAG.
        if (fragmentManager == null) return
        instance?.show(fragmentManager, TAG)
        dialog?.show()
    }

    // 登录状态
    private fun onLoginStateChanged(needsLogin: Boolean) {
        if (needsLogin) showUnLoginDialog(1)
    }

    private fun onAccountSelected(account: String) {
        mViewModel.selectAccount(account)
    }

    // 初始化recycler
    private fun initRecyclerView() {
        val gridLayoutManager = GridLayoutManager(context, 4)
        mDatabind.recycler.setup(gridLayoutManager, withdrawAdapter, false)
        mDatabind.recycler.addItemDecoration(
            GridSpacingItemNewDecoration(
                4, ScreenUtil.dp2px(activity, 8F), ScreenUtil.dp2px(activity, 10F), false
            )
        )
        // The last option spans 2 of the 4 columns; with 7 options, positions 0–3 fill row one and
        // 4, 5 plus the double-width 6 fill row two.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == withdrawAdapter.data.size - 1) 2 else 1
            }
        }
        withdrawAdapter.setOnItemClickListener(object : OnItemClickListener {
            @SingleClick
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = withdrawAdapter.data[position]
                // Items with status 1 cannot be selected, so the click stops before the index and
                // the selection flags change.
                if (item.status != null && item.status == 1) return
                selectedIndex = position
                mViewModel.select(item)
                // Clearing every flag before setting the tapped one keeps exactly one item marked,
                // and notifyDataSetChanged redraws all cells.
                for (tmp in withdrawAdapter.data) tmp.isSelect = false
                item.isSelect = true
                withdrawAdapter.notifyDataSetChanged()
                // A full-amount option opens the web withdraw page right on tap, in addition to
                // the same path in submitWithdraw.
                if (item.isAllMoney == true && ActionGate.canAct()) {
                    WebViewWithdrawActivity.startForResult(withdrawAdapter.context, mViewModel.pageData.value?.withdrawDetailUrl?:"", "", false, launcher)
                }
            }

        })
    }

    /**
     * 广告跳转弹出框
     */
    fun showWithdrawFailDialog(showType: Int, money: String, showContent: String) {
        // Returns while detached, since the popup is built on the hosting activity.
        if (activity == null) return
        val builder = XPopup.Builder(activity)
        // The dialog's callback plays an ad transition and, when it finishes, calls startLogin
        // with request code 20094.
        val dialog = WithdrawFailDialog(requireActivity(), showType, money, showContent, {
            ADTransitionDialog.showTransition(activity) {
                mViewModel.startLogin(requireActivity(), 20094)
            }
        })
        builder.asCustom(dialog)
        dialog.show()
    }

    /**
     * Any result, including a cancel, triggers the reload; the result's contents are not read.
     */
    private fun onActivityResult(activityResult: ActivityResult) {
        mViewModel.requestUserInfo()
    }

    private fun onPageLoaded(data: WithdrawPageBean) {
        withdrawAdapter.data.clear()
        // With an empty or null list the adapter stays cleared, so the grid empties while balance
        // and tip below still update.
        if (!data.moneyList.isNullOrEmpty()) {
            // selectedIndex carries over from the last pick and is reset to 0 on dismiss, or when
            // the new list is too short for it. If that item has status 1, the first item whose
            // status is not 1 is selected instead. If every item has status 1, nothing is marked
            // and selectedIndex stays as it was.
            if (selectedIndex !in data.moneyList!!.indices) selectedIndex = 0
            val item = data.moneyList?.get(selectedIndex)
            if (!(item?.status != null && item?.status == 1)) {
                item?.isSelect = true
                mViewModel.select(item)
            } else {
                if (!data.moneyList.isNullOrEmpty()) {
                    for (i in data.moneyList!!.indices){
                        val tmp = data.moneyList!![i]
                        if (!(tmp.status != null && tmp.status == 1)) {
                            selectedIndex = i
                            tmp.isSelect = true
                            mViewModel.select(tmp)
                            break
                        }
                    }
                }
            }
            // The list is set after the selection flag is placed, so the adapter draws the marked
            // item on its first bind.
            withdrawAdapter.setList(data.moneyList)
        }

        mDatabind.userMoney.text = "${data.userMoney}"
        // Example: upgradeExp 100 and userExp 30 show 70; userExp 0, or userExp at or above
        // upgradeExp, shows the full upgradeExp, 100.
        val tip = StringBuilder("<font color=\"#2B2B2B\">到达等级提现,升级还需</font>")
            .append("<font color=\"#E20000\">${if (data.userExp != 0 && data.upgradeExp - data.userExp > 0) data.upgradeExp - data.userExp else data.upgradeExp}</font>")
            .append("<font color=\"#2B2B2B\">经验值</font>").toString()
        // Html.fromHtml turns the font tags into the gray and red colored spans.
        mDatabind.tip.text = Html.fromHtml(tip)
        mDatabind.actTips.text = data.actTips
    }

    private fun initAnimations() {
        val scaleAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_speed_up_in)
        val traslateAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_speed_up_out)
        // AnimationSet(true) gives both loaded animations one shared interpolator, and they play
        // together; when the set ends the panel is hidden.
        animationSet = AnimationSet(true).apply {
            addAnimation(scaleAnimation)
            addAnimation(traslateAnimation)
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    mDatabind.redAndExp.panel.visibility = View.GONE
                }
                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
    }

    // 动画显示经验金币
    private fun onRedAndExpUpdated(bean: WithdrawRedAndExpBean) {
        mDatabind.redAndExp.moneyText.text = bean.money + "元"
        mDatabind.redAndExp.expText.text = bean.exp + "经验"
        // The panel becomes visible as the animation starts and the end listener hides it again,
        // so each update shows it once.
        mDatabind.redAndExp.panel.startAnimation(animationSet)
        mDatabind.redAndExp.panel.visibility = View.VISIBLE
    }

    private fun showUnLoginDialog(showType: Int) {
        if (activity == null) return
        val builder = XPopup.Builder(activity)
        // The reSign value is ignored; any confirm from the dialog only refreshes the user.
        val dialog = WithdrawUnLoginDialog(requireActivity(), showType, { reSign ->
            mViewModel.refreshUser()
        })
        builder.asCustom(dialog)
        dialog.show()
    }

    /**
     * Only the arrival of a result matters here; its fields are not read before user info is
     * re-requested.
     */
    private fun onWithdrawResult(data: WithdrawResult) {
        mViewModel.requestUserInfo()
    }

}

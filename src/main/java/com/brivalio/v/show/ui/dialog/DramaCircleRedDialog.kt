/*
 * Centered popup for a recurring drama red packet. On create it registers on EventBus, binds the
 * layout with itself as retry callback plus a click handler, observes the view model and loads
 * data. A successful load fills the tap texts, the top amount, the rule and the progress. The
 * video button shows a rewarded video at position 1088, and the matching RewardEvent asks the view
 * model to claim. A bean posted to redBeanLiveData either triggers another reward call when
 * getRedId is set, or hands gold and yb to rewardCallback and closes. On dismissal the base class
 * unregisters from EventBus, then dismissCallback runs and page tracking ends.
 */
package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.common.app.AppState
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.drama.DramaCircleRedBean
import com.garrilix.common.bean.drama.DramaRedBean
import com.garrilix.common.event.RewardEvent
import com.garrilix.common.network.Resource
import com.garrilix.common.network.Retryable
import com.garrilix.common.network.Status
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.DialogDramaCircleRedBinding
import com.brivalio.v.show.viewmodel.DramaRedViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdLoader
import unnamed.Analytics

/**
 * 短剧循环红包弹窗
 */
@SuppressLint("ViewConstructor")
class DramaCircleRedDialog(
    private val activity: Activity,
    private val dismissCallback: () -> Unit,
    private val rewardCallback: (String, String) -> Unit
) : BaseCenterPopup(activity), Retryable {

    /**
     * Constructed directly on first use, so each popup gets its own instance.
     */
    private val vm: DramaRedViewModel by lazy { DramaRedViewModel() }

    /** 圆形的红包参数 */
    private var circleRedBean: DramaCircleRedBean? = null

    /**
     * Stays null until onCreate binds the inflated layout, and every use goes through safe calls.
     */
    private var binding: DialogDramaCircleRedBinding? = null


    @SuppressLint("SetTextI18n")
    private fun bindData() {
        binding?.apply {
            tvTapTextOne.text = circleRedBean?.sp_tap_text_one
            tvTapTextTwo.text = circleRedBean?.sp_tap_text_two
        }

        // The span covers only the last character, the 元 suffix. For zui_gao 88 the text is 88元,
        // giving start 2 and end 3, so only 元 is sized to 24dp. A null bean shows null元.
        val spannableString = SpannableString("${circleRedBean?.zui_gao}元")
        val moneyStartIndex = spannableString.length - 1
        val moneyEndIndex = moneyStartIndex + 1
        val sizeSpan = AbsoluteSizeSpan(24, true)
        spannableString.setSpan(
            sizeSpan,
            moneyStartIndex,
            moneyEndIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding?.apply {
            tvMoney.text = spannableString
            tvRule.text = Html.fromHtml(circleRedBean?.str, Html.FROM_HTML_MODE_COMPACT)
            progressBar.max = circleRedBean?.end ?: 0
            // start is a numeric string that may carry decimals. For example, 3.5 puts the bar at
            // 3 while the label keeps 3.5/10.
            progressBar.progress = (circleRedBean?.start ?: "0").toFloat().toInt()
            tvProgress.text = "${circleRedBean?.start ?: "0"}/${circleRedBean?.end ?: 0}"
        }

    }

    private fun handleRedBean(redBean: DramaRedBean?) {
        // Results that arrive after the activity is destroyed are dropped.
        if (activity.isDestroyed) {
            return
        }

        redBean ?: return
        // When getRedId is set, the bean's ecpm goes in as the second argument and red_id as the
        // third, with missing values sent as empty strings.
        if (redBean.getRedId) {
            vm.reward(
                "1",
                redBean.adEcpm ?: "",
                redBean.red_id ?: "",
                ""
            )
        } else {
            val gold = redBean.gold ?: "0.0"
            val yb = redBean.yb ?: "0.0"
            rewardCallback.invoke(gold, yb)
            dismiss()
            // Clearing the LiveData after handling means a later delivery yields null, which the
            // null check above ignores.
            vm.redBeanLiveData.value = null
        }
    }

    private fun handleResource(resource: Resource<DramaCircleRedBean?>?) {
        if (activity.isDestroyed) {
            return
        }

        resource ?: return

        // The binding receives every status. Only SUCCESS replaces the bean and rebinds the views.
        binding?.resource = resource

        when (resource.status) {
            Status.SUCCESS -> {
                circleRedBean = resource.data
                bindData()
            }

            else -> {
            }
        }
    }

    private fun observeData() {
        // Both observers use the popup itself as lifecycle owner.
        vm.resourceLiveData.observe(this) {
            handleResource(it)
        }

        vm.redBeanLiveData.observe(this) {
            handleRedBean(it)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_drama_circle_red
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDpRewardEvent(event: RewardEvent?) {
        if (activity.isDestroyed) {
            return
        }

        event ?: return
        // Only events for position 1088, the position the video button requests, lead to a claim.
        if (event.position != 1088) {
            return
        }

        // Fixed first three arguments, with the event's ecpm in fourth place, unlike
        // handleRedBean, which passes ecpm second.
        vm.reward("1", "0.9", "0", event.adEcpm)
    }

    override fun onCreate() {
        super.onCreate()
        // The check keeps a second onCreate from registering twice. BaseCenterPopup.onDismiss
        // undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        binding = DataBindingUtil.bind<DialogDramaCircleRedBinding?>(popupImplView)
        binding?.apply {
            // The popup is the Retryable that the layout calls, which reloads through retry.
            callback = this@DramaCircleRedDialog
            handler = RedDialogClickHandler()
            includedLayout?.root?.setBackgroundColor(Color.GRAY)
            //按钮动画
            val animation =
                AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim);
            btnVideo.setAnimation(animation);

            // The ad area is enabled only for channels that are not hidden, matching the check in
            // loadBottomAd.
            showAd = !AppState.channel.isHidden()
        }

        observeData()

        // Loading starts only after both observers are attached.
        vm.load()
    }

    override fun onDismiss() {
        super.onDismiss()

        // Runs after the base dismissal has already unregistered from EventBus.
        dismissCallback.invoke()

        Analytics.get().trackPageEnd(null, "zqhbpopup_view")
    }

    override fun onShow() {
        super.onShow()

        Analytics.get().trackPageStart(null, "zqhbpopup_view")
        Analytics.get().trackEvent(AppState.channel, "zqhongbao_show")
    }

    /**
     * Repeats the same load that onCreate started.
     */
    override fun retry() {
        vm.load()
    }

    inner class RedDialogClickHandler {
        fun onVideoClick() {
            Analytics.get().trackEvent(AppState.channel, "shuajuzqhb_click")

            // Position 1088 must match the filter in onDpRewardEvent for the reward to be claimed.
            AdLoader.showRewardVideo(activity, RewardVideoParam().apply {
                setPosition(1088)
                setType(16000)
            })
        }

        fun onCloseClick() {
            dismiss()
        }
    }
}

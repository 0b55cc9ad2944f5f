/*
 * Shows a centered popup with a red coupon result, filling its texts from listDTO and using fixed
 * defaults when fields are null. onCreate binds the inflated layout and gives it a ClickHandler,
 * whose methods the layout calls to close the popup or to use the video button. The video button
 * row is hidden when isDoubleReward is true, and a null isDoubleReward counts as false. onShow
 * logs one analytics event whose name depends on the same flag.
 */
package com.brivalio.v.show.plays.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.common.app.AppState
import com.garrilix.common.bean.redenvelope.GlobBean
import com.lxj.xpopup.core.CenterPopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.DialogRedCouponResultBinding
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.ActionGate
import unnamed.Analytics

/**
 * 红包券结果弹窗
 *
 * @param activity 用于加载按钮动画
 * @param listDTO 弹窗文案数据
 * @param isDoubleReward 是否为双倍奖励（为 true 时隐藏看视频按钮）
 * @param onCloseCallback 关闭回调
 * @param onDoubleRewardCallback 点击看视频按钮回调
 */
@SuppressLint("ViewConstructor")
class RedCouponResultDialog(
    private val activity: Activity,
    private val listDTO: GlobBean.ListDTO?,
    private val isDoubleReward: Boolean?,
    private val onCloseCallback: () -> Unit,
    private val onDoubleRewardCallback: () -> Unit
) : CenterPopupView(activity)  {
    /**
     * Null until onCreate binds popupImplView, so every use goes through a null-safe call.
     */
    private var binding: DialogRedCouponResultBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_red_coupon_result
    }

    /**
     * 点击事件处理类
     */
    inner class ClickHandler {

        /**
         * 点击关闭按钮
         */
        fun onCloseClick() {
            // Dismisses before notifying, so the callback runs while the popup is already closing.
            dismiss()
            onCloseCallback.invoke()
        }

        /**
         * 点击双倍奖励按钮
         */
        fun onDoubleRewardClick() {
            // 防止重复点击
            if (!ActionGate.canClick()) return
            // Logged only after the gate passes. The popup is not dismissed here, so the callback
            // decides what happens next.
            Analytics.getInstance().track(AppState.REPORT_EVENT,
                "doublereward_click")
            onDoubleRewardCallback.invoke()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        
        binding = DataBindingUtil.bind(popupImplView)
        // Runs only if binding succeeded. The video flag is true when ad_buttom_text equals the
        // fixed text or isSeeVideo is true, and a null listDTO makes both checks false.
        binding?.let { binding ->
            binding.clickHandler = ClickHandler()

            // 控制看视频按钮显示
            binding.canSeeVideo =
                listDTO?.ad_buttom_text == "再领一个" || listDTO?.isSeeVideo == true

            binding.moneyText.text = Html.fromHtml(listDTO?.money_text ?: "")

            binding.titleText.setText(Html.fromHtml(listDTO?.duanhuan_title ?: "已有110000红包可兑换11元",Html.FROM_HTML_MODE_COMPACT))
            if (isDoubleReward == true){
                binding.clCouponBtn.gone()
            }else{
                binding.clCouponBtn.visible()
                binding.adButtomText.text = listDTO?.ad_buttom_text ?: "看视频最高得4000红包券"
                binding.baodiText.text = listDTO?.baodi_text ?: "保底100"
            }

            // 加载按钮缩放动画
            val scaleAnim = AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim)
            // The scale animation is attached even when the row was hidden above.
            binding.clCouponBtn.animation = scaleAnim
        }
    }

    override fun onShow() {
        super.onShow()
        Analytics.getInstance().track(AppState.REPORT_EVENT,
            if (isDoubleReward == true){
                "doublereward_click"
            }else{
                "hongbaoquan_show"
            }
        )
    }
}

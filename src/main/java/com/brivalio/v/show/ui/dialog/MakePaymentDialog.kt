/*
 * Shows a full-screen payout popup that counts an amount up from zero, with a theme chosen by
 * `type` and a button, title image and description set by `buttonMode`. `show` builds the popup
 * through `PopupBuilders`, capped at the screen size. `onCreate` binds the layout, themes it
 * through `setType`, sets texts and visibility, works out the flip step and format, wires the two
 * clicks and may load a bottom ad. A tap on the button or the close view stores 1 or 0 in the
 * shared `selectedType`, reports it and dismisses. When the dismissal finishes, `onDismiss` stores
 * 2 and reports again, so a callback passed to `show` sees 1 or 0 and then 2.
 */
package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.hjq.shape.layout.ShapeConstraintLayout
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.common.app.AppState
import com.garrilix.common.widget.NumberFlipView
import com.lxj.xpopup.impl.FullScreenPopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.DialogMakePaymentBinding
import me.hgj.jetpackmvvm.ext.view.gone
import unnamed.AppConfigHolder
import unnamed.PopupBuilders
import unnamed.ScreenUtil

/**
 * The view only has this custom constructor, so the lint check that wants the standard view
 * constructors is suppressed.
 */
@SuppressLint("ViewConstructor")
class MakePaymentDialog(
    context: Context,
    private val amount: String,
    private val type: Int,
    private val desc: String,
    private val moduleType: String,
    private val showBottomAd: Boolean,
    private val buttonMode: Int?, //-1 使用 buttonText  2 继续赚钱 3 再领一个
    private val withdrawSuccess: Boolean?,// 绑定到布局的 withdrawSuccess
    private val buttonText: String?,// 按钮文本
    private val closeHidden: Boolean?,// 是否隐藏关闭按钮
    private val callback: (Int) -> Unit,//  0 关闭 1 点击按钮 2 弹窗消失
) : FullScreenPopupView(context) {

    companion object {
        /**
         * This lives in the companion object, so every instance shares one value. It starts at -1
         * once per process and then keeps whatever the last dialog stored.
         */
        private var selectedType = -1 //-1 默认状态  0 关闭 1 点击按钮 2 弹窗消失
        fun show(
            activity: Activity,
            amount: String,
            type: Int = 0,
            desc: String = "",
            moduleType: String,
            showBottomAd: Boolean,
            buttonMode: Int? = 1,//-1 使用 buttonText  2 继续赚钱 3 再领一个
            withdrawSuccess: Boolean? = false,// 绑定到布局的 withdrawSuccess
            buttonText: String? = "",// 按钮文本
            closeHidden: Boolean? = false,// 是否隐藏关闭按钮
            callback: (Int) -> Unit
        ) {
            // A destroyed activity gets no popup and no callback at all.
            if (activity.isDestroyed) {
                return
            }

            val dialog = PopupBuilders.create(activity)
                .maxWidth(ScreenUtil.getScreenWidth(activity))
                .maxHeight(ScreenUtil.getScreenHeight(activity))
                .asCustom(
                    MakePaymentDialog(
                        activity,
                        amount,
                        type,
                        desc,
                        moduleType,
                        showBottomAd,
                        buttonMode,
                        withdrawSuccess,
                        buttonText,
                        closeHidden
                    ) {
                        // The lambda ignores the Int the instance passes and reads `selectedType`
                        // instead. Each caller inside the class sets it just before calling, so
                        // the two values match.
                        callback(selectedType)
                    }
                )
            dialog.show()
        }
    }

    private var binding: DialogMakePaymentBinding? = null
    /**
     * `title` is private and never reassigned, so the title text is always this string.
     */
    private var title = "你已获得打款"


    override fun getImplLayoutId(): Int = R.layout.dialog_make_payment

    @SuppressLint("CutPasteId")
    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.withdrawSuccess = withdrawSuccess
        // Theming runs first, so the lookups below find views that already carry the palette for
        // `type`.
        setType(type)
        val titleView: ImageView = findViewById(R.id.titleView)
        val layTitleTv: TextView = findViewById(R.id.layTitleTv)
        val openIv: TextView = findViewById(R.id.openIv)
        val descTv: TextView = findViewById(R.id.descTv)
        val close: View = findViewById(R.id.closeIv)
        layTitleTv.text = title

        // Any other `buttonMode`, including the default 1 or null, leaves the button text from the
        // layout.
        if (buttonMode == -1) {
            openIv.text = buttonText
        } else if (buttonMode == 2) {
            titleView.setImageResource(R.drawable.ic_all_withdraw_title)
            openIv.text = "继续赚钱"
            descTv.gone()
        } else if (buttonMode == 3) {
            openIv.text = "再领一个"
            descTv.gone()
        }
        // A null `closeHidden` counts as false, so the close view stays visible.
        close.visibility = if (closeHidden == true) View.GONE else View.VISIBLE
        val layAmountTv: NumberFlipView = findViewById(R.id.layAmountTv)
        // Text that does not parse as a number, such as "abc", is animated as 0.
        val amountFloat = amount.toFloatOrNull() ?: 0f
        // 增大步长，直到翻动次数少于 30 次
        var step = 0.05f
        // Step traces: 0.5 gives 0.5/0.05 = 10, so the step stays 0.05. 3 gives 60, then 3/1.05 ≈
        // 2.9, so the step is 1.05. 100 passes 2000, 95.2, 48.8 and 32.8 before 100/4.05 ≈ 24.7
        // stops the loop at 4.05. A value of zero or below never enters the loop.
        while (amountFloat / step >= 30f) {
            step += 1f
        }
        val decimalFormat =
            if (amountFloat >= 100 && amountFloat - amountFloat.toInt() == 0f) "%.0f" else "%.2f"
        if (amount.split(".").size >= 2) {
            // 数字翻牌
            layAmountTv.setText(0f, amountFloat, 1000, step, decimalFormat)
        } else {
            // 数字翻牌
            layAmountTv.setText(0f, amountFloat, 1000, step, decimalFormat)
        }
        close.setOnClickListener { onCloseClick(it) }
        openIv.setOnClickListener { onPayClick(it) }
        // The description shows only when it is non-empty and `buttonMode` is neither 2 nor 3.
        if (TextUtils.isEmpty(desc) || buttonMode == 2 || buttonMode == 3) {
            descTv.visibility = View.GONE
        } else {
            descTv.visibility = View.VISIBLE
            descTv.text = desc
        }
        // This runs after the desc and buttonMode handling and only hides: an amount under 1
        // ("0.5") hides descTv, while from 1 up the desc and buttonMode decide.
        if ((amount.toFloatOrNull() ?: 0f) < 1f) descTv.visibility = View.GONE
        // The ad needs both the caller's flag and the remote config switch.
        if (showBottomAd && AppConfigHolder.instance.isDialog_bottom_ad_switch()) {
            // The ad container is searched from the window's root view, not only from this popup's
            // content.
            loadAdInto(this.getRootView())
        }
    }

    /**
     * Type 1 gets one palette, button background, icon and digit background. Every other value,
     * including the default 0, gets the other set.
     */
    private fun setType(type: Int) {
        when (type) {
            1 -> {
                findViewById<ShapeConstraintLayout>(R.id.subContentLay).shapeDrawableBuilder
                    .setSolidColor(Color.parseColor("#38C622"))
                    .setStrokeColor(Color.parseColor("#128400"))
                    .intoBackground()
                findViewById<TextView>(R.id.openIv).setBackgroundResource(R.drawable.bg_38c622_radius_23)
                findViewById<TextView>(R.id.layTitleTv).setTextColor(Color.parseColor("#38C622"))
                findViewById<ImageView>(R.id.layTitleIv).setImageResource(R.mipmap.icon_wx_big)
                findViewById<NumberFlipView>(R.id.layAmountTv).setCharDefaultBackground(R.drawable.bg_ff17aa33_radius_6)
            }

            else -> {
                findViewById<ShapeConstraintLayout>(R.id.subContentLay).shapeDrawableBuilder
                    .setSolidColor(Color.parseColor("#1576FB"))
                    .setStrokeColor(Color.parseColor("#0055A5"))
                    .intoBackground()
                findViewById<TextView>(R.id.openIv).setBackgroundResource(R.drawable.bg_1576fb_radius_23)
                findViewById<TextView>(R.id.layTitleTv).setTextColor(Color.parseColor("#1A8EFB"))
                findViewById<ImageView>(R.id.layTitleIv).setImageResource(R.mipmap.icon_zhifubao)
                findViewById<NumberFlipView>(R.id.layAmountTv).setCharDefaultBackground(R.drawable.bg_ff55adff_radius_6)
            }
        }
    }

    /**
     * The callback runs before `dismiss`, so a click reports 1 first and the dismissal reports 2
     * afterwards.
     */
    private fun onPayClick(view: View) {
        selectedType = 1
        callback(selectedType)
        dismiss()
    }

    private fun onCloseClick(view: View) {
        selectedType = 0
        callback(selectedType)
        dismiss()
    }

    private fun loadAdInto(root: View) {
        // VIP users get an INVISIBLE container, which keeps its space but loads no ad.
        val container = root.findViewById<FrameLayout>(R.id.adContainerFly) ?: return
        if (AppState.instance.isVipUser()) {
            container.visibility = View.INVISIBLE
            return
        }
        // 仅当 context 是 Activity 时才加载广告
        val activity = context as? Activity ?: return
        val presenter = AdPresenter.getInstance(activity)
        presenter.loadAd(true, moduleType, "")
        // 直接渲染到容器中
        presenter.showAd(activity, container)
    }

    override fun onDismiss() {
        super.onDismiss()
        // This runs after every dismissal, whether it came from a click or from elsewhere.
        selectedType = 2
        callback(selectedType)
    }

    override fun getPopupWidth(): Int = 0
    override fun getPopupHeight(): Int = 0
}

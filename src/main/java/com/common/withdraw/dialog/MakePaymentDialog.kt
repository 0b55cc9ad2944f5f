/*
 * Shows a full-screen payout popup whose amount counts up from zero in a NumberFlipView. The popup
 * is colored by type, and it switches into a review mode when btnType is -1. onCreate applies the
 * style through setType, fills the texts, works out the animation step and number format, wires
 * the two buttons and may load a bottom feed ad through showAd. Every close reports through
 * callback. The close and main buttons send their own codes and clear notifyOnDismiss first, so
 * onDismiss sends code 2 only for closes started some other way.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.common.withdraw.R
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeTextView
import com.garrilix.ad.msdk.presenter.FeedAdPresenter
import com.garrilix.common.app.AppState
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.common.widget.NumberFlipView
import unnamed.ActionGate
import unnamed.AppConfigHolder
import unnamed.PageJumpTracker

@SuppressLint("ViewConstructor")
class MakePaymentDialog(
    context: Context,
    private val amount: String,
    private val type: Int = 0,
    private val desc: String = "",
    private val moduleType : String,
    private val showBottomAd : Boolean,
    private val btnType : Int? = 1,
    private val btnText : String?="",
    private val hideClose : Boolean?=false,
    private val showLeftTime : Boolean?=false,
    private val leftCount : Int?=0,
    private val waiter_url : String="",
    private var callback: (type: Int) -> Unit,
) : BaseFullPopupView(context) {

    // 标题栏文字
    private var title = "你已获得打款"
    /**
     * Stays true until one of the button handlers runs. The handlers clear it before calling
     * dismiss(), so onDismiss does not add code 2 to the 0 or 1 they have already sent.
     */
    private var notifyOnDismiss = true

    /**
     * type 1-微信样式，其他-支付宝样式
     */
    private fun setType(type: Int) {
        // Called from onCreate after the layout is inflated, because every branch looks up views
        // by id. Type 0, the default, and any other value except 1 take the else branch.
        if (type == 1) {
            findViewById<ShapeConstraintLayout>(R.id.subContentLay).getShapeDrawableBuilder().apply {
                setSolidColor(Color.parseColor("#38C622"))
                setStrokeColor(Color.parseColor("#128400"))

            }.intoBackground()

            findViewById<ShapeTextView>(R.id.openIv).getShapeDrawableBuilder().apply {
                setSolidColor(Color.parseColor("#38C622"))
            }.intoBackground()
            findViewById<TextView>(R.id.layTitleTv).setTextColor(Color.parseColor("#38C622"))
            findViewById<ImageView>(R.id.layTitleIv).setImageResource(R.mipmap.icon_wx_big)
            findViewById<NumberFlipView>(R.id.layAmountTv).setCharDefaultBackground(R.drawable.bg_ff17aa33_radius_6)
        } else {
            findViewById<ShapeConstraintLayout>(R.id.subContentLay).getShapeDrawableBuilder().apply {
                setSolidColor(Color.parseColor("#1576FB"))
                setStrokeColor(Color.parseColor("#0055A5"))
            }.intoBackground()

            findViewById<ShapeTextView>(R.id.openIv).getShapeDrawableBuilder().apply {
                setSolidColor(Color.parseColor("#1576FB"))
            }.intoBackground()
            findViewById<TextView>(R.id.layTitleTv).setTextColor(Color.parseColor("#1A8EFB"))
            findViewById<ImageView>(R.id.layTitleIv).setImageResource(R.mipmap.icon_zhifubao)
            findViewById<NumberFlipView>(R.id.layAmountTv).setCharDefaultBackground(R.drawable.bg_ff55adff_radius_6)
        }
    }

    /**
     * Replaces the callback given to the constructor and returns this for chaining. Every close
     * path reads callback when it happens, so a replacement set before the user closes the popup
     * is the one that gets called.
     */
    fun setCallback(action: (type: Int) -> Unit) : MakePaymentDialog{
        this.callback = action
        return this
    }
    /**
     * 回调类型：
     * 1-点击打款按钮
     * 0-点击关闭按钮
     * 2-其他方式关闭弹窗
     */
    override fun onDismiss() {
        super.onDismiss()
        if(notifyOnDismiss){
            callback.invoke(2)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_make_payment
    }

    @SuppressLint("CutPasteId")
    override fun onCreate() {
        super.onCreate()
        setType(type)
        val titleView = findViewById<ImageView>(R.id.titleView)
        val layTitleTv = findViewById<TextView>(R.id.layTitleTv)
        val openIv = findViewById<TextView>(R.id.openIv)
        val descTv = findViewById<TextView>(R.id.descTv)
        val leftTimeTv = findViewById<TextView>(R.id.left_time_tv)
        val closeIv = findViewById<View>(R.id.closeIv)

        val guide_anim = findViewById<LottieAnimationView>(R.id.guide_anim)
        layTitleTv.text = title
        Log.e("zhangsan","btnType:"+btnType)
        // A null btnType counts as normal mode, like the default 1. Only exactly -1 switches to
        // review mode: it hides the guide animation, puts btnText on the button, sets the title to
        // a fixed payment-under-review text and uses the larger title image.
        if(btnType==null || btnType!=-1){
            titleView.setImageResource(R.mipmap.icon_make_payment_title)
        }else{
            guide_anim.visibility = View.GONE
            openIv.text = btnText
            layTitleTv.text = "打款审核中"
            titleView.setImageResource(R.mipmap.icon_make_payment_title_big)
        }
        // Null or false hides the counter. When shown, leftCount sits in its own font tag between
        // the two fixed phrases, so only the number gets the highlight color; for example,
        // leftCount 3 puts a highlighted 3 between them.
        if(showLeftTime==true){
            leftTimeTv.visibility = View.VISIBLE
            leftTimeTv.text = Html.fromHtml(
                "<font color=\"#ffffff\">今天还剩</font><font color=\"#FFB100\">" + leftCount + "</font><font color=\"#ffffff\">次打款机会</font>"
            )
        }else{
            leftTimeTv.visibility = View.GONE
        }
        // Only an explicit true hides the close button; null behaves like false.
        closeIv.visibility = if(hideClose==true) View.GONE else View.VISIBLE
        val layAmountTv = findViewById<NumberFlipView>(R.id.layAmountTv)
        // An amount that does not parse becomes 0. Then 0 / 0.05 is below 30, so sub stays 0.05
        // and the animation ends at 0.
        val amountFloat = amount.toFloatOrNull() ?: 0f
        var sub = 0.05f
        // Raises the step until amountFloat/sub drops below 30. For 10: 10/0.05 = 200, so sub becomes 1.05
        // (about 9.5). For 100 it stops at 4.05 (about 24.7). Amounts under 1.5 keep 0.05.
        while (amountFloat / sub >= 30) {
            sub+=1f
        }
        // Whole amounts of 100 or more drop the decimals: 100 shows as 100, while 99 shows as
        // 99.00 and 100.5 shows as 100.50.
        val format = if(amountFloat>=100 && amountFloat - amountFloat.toInt() == 0f){
            "%.0f"
        }else{
            "%.2f"
        }
        if(amount.split(".").size>=2){
            layAmountTv.setText(
                fromNum = 0f,
                toNum = amountFloat,
                duration = 1000,
                subNum = sub,
                formatStr = format
            )
        }else{
            layAmountTv.setText(
                fromNum = 0f,
                toNum = amountFloat,
                duration = 1000,
                subNum = sub,
                formatStr = format
            )
        }
        // The flag is cleared before dismiss, so this close reports only code 0 and not code 2 as
        // well.
        closeIv.setOnClickListener {
            notifyOnDismiss=false
            callback.invoke(0)
            dismiss()
        }
        openIv.setOnClickListener {
            // When ActionGate.isAllowed() returns false, the tap does nothing: no callback and no
            // dismiss. Otherwise code 1 is sent before the popup is dismissed.
            if(ActionGate.isAllowed()){
                notifyOnDismiss=false
                callback.invoke(1)
                dismiss()
                // In review mode the tap also opens WebViewActivity, passing waiter_url under the
                // Url key plus fixed Task and Title extras. It then records the jump with
                // PageJumpTracker.
                if(btnType!=null && btnType==-1){
                    val intent = Intent(context, WebViewActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString(
                        "Url",
                        waiter_url
                    )
                    bundle.putString("Task", "Login")
                    bundle.putString("Title", "联系客服")
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                    PageJumpTracker.getInstance().track()
                }
            }
        }
        if(TextUtils.isEmpty(desc)){
            descTv.visibility = View.GONE
        }else{
            descTv.visibility = View.VISIBLE
            descTv.text = desc
        }
        descTv.visibility = if(btnType==-1) View.VISIBLE else View.GONE
        // The ad loads only when both the constructor flag and the switch read from
        // AppConfigHolder.appProxy are on.
        if(showBottomAd){
            if (AppConfigHolder.appProxy.isDialog_bottom_ad_switch()) {
                showAd(rootView)
            }
        }


    }

    /**
     * 在弹窗底部展示广告
     * @param rootView 弹窗根布局
     */
    @SuppressLint("SuspiciousIndentation")
    private fun showAd(rootView: View) {
        // Returns quietly when the layout has no ad container. When ads are disabled, the
        // container is made INVISIBLE rather than GONE, so it keeps its space in the layout.
        val fl = rootView.findViewById<FrameLayout>(R.id.adContainerFly) ?: return
        if (AppState.instance.isAdDisabled()) {
            fl.visibility = View.INVISIBLE
            return
        } else {
            val context = context
            // A load is tried only when the popup's context is an Activity; with any other context
            // the container stays empty. The presenter gets its ad parameters, including
            // moduleType, before loadAd is called.
            if (context is Activity) {
                FeedAdPresenter.getInstance(context).apply {
                    setAdParams(
                        true, moduleType, ""
                    )
                }.loadAd(context, fl)

            }
        }

    }

    override fun getPopupWidth(): Int {
        return 0
    }

    override fun getPopupHeight(): Int {
        return 0
    }

}

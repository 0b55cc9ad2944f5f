/*
 * Shows a full-screen membership purchase popup: it loads plans through VipRechargeViewModel,
 * lists them in a RecyclerView and pays for the chosen plan through PayManager on the chosen
 * channel. onCreate wires clicks, builds the agreement text, creates the adapter and PayManager,
 * then observes the view model and requests data. Each data delivery rebinds the list layout, the
 * preselected plan, the countdown and the notice flipper. actionType picks the look (0, 1 or 2)
 * and whether a countdown runs. EventBus registration made in onCreate is undone in onDestroy,
 * which also stops the countdown timer.
 */
package com.brivalio.v.show.ui.dialog

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.AdapterViewFlipper
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.shape.view.ShapeButton
import com.hjq.shape.view.ShapeTextView
import com.garrilix.common.bean.LunBoData
import com.garrilix.common.event.VipPaySuccessEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.widget.GridSpacingItemDecoration
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.FullScreenPopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.VipRechargeMemberAdapter
import com.brivalio.v.show.ui.activity.WebViewActivityNew
import com.brivalio.v.show.ui.util.HtmlTagHandler
import com.brivalio.v.show.viewmodel.VipRechargeViewModel
import java.util.Timer
import java.util.TimerTask
import me.hgj.jetpackmvvm.ext.util.dp2px
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfigHolder
import unnamed.ActionGate
import unnamed.ClockUtil
import unnamed.DelayedTask
import unnamed.DismissListener
import unnamed.ImageLoader
import unnamed.MainThreadExecutor
import unnamed.PayCancelHelper
import unnamed.PayManager
import unnamed.PayResultListener
import unnamed.PrefsStore
import unnamed.TaskScheduler

/**
 * dramaId decides several branches: empty gives a two-column grid at setup, pay-cancel content 0
 * and the plain detail page; non-empty adds the drama to the detail URL and to payments.
 */
class VipRechargeDialog2(
    context: Context,
    var dramaId: String = "",
    var dramaName: String = "",
    var sceneId: Int = 0,
    var actionType: Int = 0
) : FullScreenPopupView(context), View.OnClickListener {

    val TAG = "VipRechargeDialog"
    /**
     * Starts false, but onCreate sets it true and selects the checkbox, so the agreement is
     * pre-accepted until the user toggles it off.
     */
    private var agreedPrivacy = false
    /**
     * 0 selects the wxpay option and 1 the alipay option. The default of 1 matches the alipay
     * checkbox selected in onCreate, and the observer may override both.
     */
    private var payType = 1
    /**
     * Cleared when the detail web page is opened and set again when this window regains focus.
     * onPayCancel only offers the retention dialog while it is true.
     */
    private var showing = true
    private var viewModel: VipRechargeViewModel? = null
    var payUtils: PayManager? = null

    private var dismissListener: DismissListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_vip_recharge2
    }

    /**
     * Lazy lookups resolve against the inflated layout, so these views are first touched from
     * onCreate onward.
     */
    private val tvSubtitle by lazy { findViewById<ShapeTextView>(R.id.tv_subtitle) }
    private val layoutCountdown by lazy { findViewById<ConstraintLayout>(R.id.layout_countdown) }
    private val tvTimeH by lazy { findViewById<ShapeTextView>(R.id.tv_time_h) }
    private val tvTimeM by lazy { findViewById<ShapeTextView>(R.id.tv_time_m) }
    private val tvTimeS by lazy { findViewById<ShapeTextView>(R.id.tv_time_s) }
    private val tvTimeEnd by lazy { findViewById<TextView>(R.id.tv_time_end) }
    private val bottomLayout by lazy { findViewById<ConstraintLayout>(R.id.bottom_layout) }
    private val layoutRecharge by lazy { findViewById<ConstraintLayout>(R.id.layout_recharge) }
    private val imgZhuanshi by lazy { findViewById<ImageView>(R.id.img_zhuanshi) }
    private val tvPrivacy by lazy { findViewById<TextView>(R.id.tv_privacy) }
    private val ivCheckboxPrivary by lazy { findViewById<ImageView>(R.id.iv_checkbox_privary) }
    private val tvDayPrice by lazy { findViewById<TextView>(R.id.tv_day_price) }
    private val btnRecharge by lazy { findViewById<ShapeButton>(R.id.btn_recharge) }
    private val ivCheckboxAlipay by lazy { findViewById<ImageView>(R.id.iv_checkbox_alipay) }
    private val layoutAlipay by lazy { findViewById<LinearLayout>(R.id.layout_alipay) }
    private val ivCheckboxWxpay by lazy { findViewById<ImageView>(R.id.iv_checkbox_wxpay) }
    private val layoutWxpay by lazy { findViewById<LinearLayout>(R.id.layout_wxpay) }
    private val rvRecharge by lazy { findViewById<RecyclerView>(R.id.rv_recharge) }
    private val tvLookDetail by lazy { findViewById<TextView>(R.id.tv_look_detail) }
    private val noticeView by lazy { findViewById<AdapterViewFlipper>(R.id.notice_view) }
    private val closeIv by lazy { findViewById<ImageView>(R.id.close_iv) }
    private val ivVipRecharge by lazy { findViewById<ImageView>(R.id.iv_vip_recharge) }
    private val bgZhuanshiLight by lazy { findViewById<ImageView>(R.id.bg_zhuanshi_light) }

    /**
     * Assigned in setupVipRechargeView. onCreate calls that before PayManager exists, so the pay
     * callbacks can read it.
     */
    private lateinit var rechargeAdapter: VipRechargeMemberAdapter

    var timer: Timer? = null  //Timer定时器
    var timerTask: TimerTask? = null //Timer定时器任务
    /**
     * Overwritten with a fresh ClockUtil.now() each time startCountdown runs; the timer counts
     * down to this value.
     */
    var nextDayTime: Long? = ClockUtil.now()

    /**
     * The order matters: views and the adapter are set up before PayManager and the observer, and
     * loading is requested last, so delivered data finds the adapter ready.
     */
    override fun onCreate() {
        super.onCreate()
        EventBus.getDefault().register(this)
        viewModel = VipRechargeViewModel()

        layoutWxpay.setOnClickListener(this)
        layoutAlipay.setOnClickListener(this)
        btnRecharge.setOnClickListener(this)
        ivCheckboxPrivary.setOnClickListener(this)
        tvLookDetail.setOnClickListener(this)
        closeIv.setOnClickListener(this)

        agreedPrivacy = true
        ivCheckboxPrivary.isSelected = true

        ivCheckboxAlipay.isSelected = true
        val spanUtils = SpanUtils().apply {
            append("查看更多详情")
            setUnderline()
        }
        tvLookDetail.text = spanUtils.create()

        tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        tvPrivacy.setHintTextColor(Color.parseColor("#282829"))

        val spanUtils2 = SpanUtils().apply {
            append("我已阅读并同意")
            append("《会员服务协议》")
                .setClickSpan(Color.parseColor("#282829"), true) {
                    openProtocol()
                }
        }
        tvPrivacy.text = spanUtils2.create()

        setupVipRechargeView()
        // context is cast to Activity, so this dialog must be created with an Activity context or
        // the cast throws.
        payUtils = PayManager(context as Activity, object : PayResultListener {
            override fun onPaySuccess(msg: String?, type: Int) {
                Log.d(TAG, "onPaySuccess() called with: msg = $msg, type = $type")
                // Uses the plan at selectedIndex at the moment of success. A null memberType
                // becomes 0, and that value is written into the global config before the event is
                // posted.
                rechargeAdapter.getData()[selectedIndex]?.let {
                    val isMember = it.memberType?.toInt() ?: 0
                    AppConfigHolder.config.short_play_config.is_member = isMember
                    EventBus.getDefault()
                        .post(VipPaySuccessEvent(isMember, dramaId))
                }
                ToastHelper.showToast("会员已开通")
                this@VipRechargeDialog2.dismiss()
            }

            override fun onPayCancel(msg: String?, type: Int) {
                Log.d(
                    TAG,
                    "onPayCancel() called with: msg = $msg, type = $type ,isShowing:$showing"
                )
                //履约挽留弹窗
                val content = if (TextUtils.isEmpty(dramaId)) {
                    0
                } else {
                    if (selectedIndex == 0) 1 else 0
                }

                // The retention dialog is scheduled only if the dialog is in front, ActionGate
                // allows it, and it is not the case that PayCancelHelper supports 18 while a date
                // is already stored under KEY_PAY_CANCEL_DIALOG.
                if (showing && ActionGate.isEnabled() && !(PayCancelHelper.isSupported(18) && !TextUtils.isEmpty(
                        PrefsStore.getString("KEY_PAY_CANCEL_DIALOG", "")
                    ))
                ) {
                    TaskScheduler.schedule(object : DelayedTask() {
                        override fun run() {
                            showPayCancelDialog(content)
                            // Storing the current date after showing makes the stored value
                            // non-empty, which blocks later schedules whenever
                            // PayCancelHelper.isSupported(18) holds.
                            PrefsStore.putString(
                                "KEY_PAY_CANCEL_DIALOG",
                                PayCancelHelper.getCurrentDate()
                            )
                        }
                    })
                }
            }

            override fun onPayFail(msg: String?, type: Int) {
                Log.d(TAG, "onPayFail() called with: msg = $msg, type = $type")
                ToastHelper.showToast(msg!!)
            }
        })

        observeVipData()
        viewModel?.loadVipData(dramaId = dramaId, actionType = actionType)
    }

    /**
     * Index into the adapter data. It is set by item clicks and by vipSelect during binding, and
     * it drives the button text, payment and centering.
     */
    private var selectedIndex = 0

    private fun setupVipRechargeView() {
        // This span count only applies until the first data delivery; bindVipData then replaces
        // the layout manager based on how many plans arrived.
        val spanCount = if (TextUtils.isEmpty(dramaId)) 2 else 3
        rvRecharge.layoutManager = GridLayoutManager(context, spanCount)
        rechargeAdapter = VipRechargeMemberAdapter(context)
        rechargeAdapter.setOnItemClickListener(object : VipRechargeMemberAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                Log.e("xiaoming", "点击了额---")
                // Only the index and button text change here; any visual selection is left to the
                // adapter.
                selectedIndex = position
                updateRechargeButton()
            }
        })
        applyBackgrounds()
        rvRecharge.adapter = rechargeAdapter
    }

    private fun observeVipData() {
        // Runs on every LiveData delivery. pay_default_select equal to 1 picks payType 0 (wxpay);
        // any other value, including null data, picks payType 1.
        viewModel?.vipLiveData()?.observe(this, Observer { data ->
            payType = if (data?.pay_default_select == 1) {
                0
            } else {
                1
            }
            if (payType == 0) {
                ivCheckboxWxpay.isSelected = true
                ivCheckboxAlipay.isSelected = false
            } else {
                ivCheckboxWxpay.isSelected = false
                ivCheckboxAlipay.isSelected = true
            }
            bindVipData()
        })

    }

    /**
     * Rereads the current LiveData value rather than the observer's argument. When that value is
     * null, the list binding is skipped, but the countdown and flipper steps below still run.
     */
    private fun bindVipData() {
        viewModel?.vipLiveData()?.value?.let { data ->
            tvSubtitle.text = Html.fromHtml(data.subTitle, null, HtmlTagHandler(context));
            val dataList = data.dataList
            // Layout by plan count: one plan scrolls horizontally and snaps to centre; two fill a
            // two-column grid with spacing; zero or three or more scroll horizontally, with
            // spacing added only when actionType is 0.
            if ((dataList?.size ?: 0) == 1) {
                rvRecharge.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // 使用 LinearSnapHelper 让列表自动对齐到中心
                val snapHelper = LinearSnapHelper()
                snapHelper.attachToRecyclerView(rvRecharge)
            } else if ((dataList?.size ?: 0) == 2) {
                rvRecharge.layoutManager = GridLayoutManager(context, dataList?.size ?: 0)
                // A new decoration is added on each pass through this branch; decorations already
                // present are not removed.
                rvRecharge.addItemDecoration(
                    GridSpacingItemDecoration(
                        dataList?.size ?: 0,
                        dp2px(5),
                        dp2px(10),
                        true
                    )
                )
            } else {
                rvRecharge.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                if (actionType == 0) {//会员
                    rvRecharge.addItemDecoration(
                        GridSpacingItemDecoration(
                            dataList?.size ?: 0,
                            dp2px(5),
                            0,
                            true
                        )
                    )
                }
            }

            if (!dataList.isNullOrEmpty()) {
                // If several items have vipSelect set, the last one wins, because each match
                // overwrites selectedIndex.
                dataList.forEachIndexed { index, item ->
                    if (item.vipSelect == true) {
                        selectedIndex = index
                        rechargeAdapter.setSelectedPosition(index)
                    }
                }
                // Clears and then replaces the data so the list shows exactly this delivery's
                // plans.
                rechargeAdapter.data.clear()
                rechargeAdapter.setList(dataList)
                updateRechargeButton()
            }
            // Centering waits for the next layout of the list, by which time the new items are
            // measured.
            centerItem(selectedIndex)
        }
        // Only the two promotional types (1 and 2) run a countdown; type 0 hides the countdown
        // layout in applyBackgrounds.
        if (actionType == 1 || actionType == 2) {
            startCountdown()
        }
        startNoticeFlipper()
    }

    private fun updateRechargeButton() {
        // Reads the plan at selectedIndex, so this needs a non-empty list. The bind path only
        // calls it after checking for that.
        val data = rechargeAdapter.getData()[selectedIndex]
        btnRecharge.text = "确认协议并支付 ¥${data.disPrice}"
    }

    /**
     * Feeds LunBoData rows into the notice flipper. Each row shows an avatar and its desc text.
     */
    class FlipperAdapter(val context: Context, private val list: List<LunBoData>) : BaseAdapter() {

        override fun getCount(): Int = list.size
        override fun getItem(position: Int): Any = list[position]
        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val viewHolder: ViewHolder
            val view: View

            // Standard view recycling: a new row stores its holder in the view tag, and a reused
            // row reads the holder back from that tag.
            if (convertView == null) {
                view = LayoutInflater.from(context)
                    .inflate(R.layout.item_dialog_vip_recharge_notice, parent, false)
                viewHolder = ViewHolder(view)
                view.tag = viewHolder
            } else {
                view = convertView
                viewHolder = convertView.tag as ViewHolder
            }

            val data = list[position]
            // An empty or null avatar uses the bundled default image; otherwise ImageLoader
            // fetches the URL.
            if (TextUtils.isEmpty(data.avatar)) {
                viewHolder.ivAvatar.setImageResource(R.drawable.icon_recharge_avatar)
            } else {
                ImageLoader.load(context,data.avatar ?: "", viewHolder.ivAvatar);
            }
            viewHolder.ivMsg.text = data.desc

            return viewHolder.itemView
        }

        class ViewHolder(val itemView: View) {
            val ivAvatar: ImageView by lazy { itemView.findViewById(R.id.iv_avatar) }
            val ivMsg: TextView by lazy { itemView.findViewById(R.id.tv_msg) }
        }
    }

    /**
     * The incoming notice slides up from 45dp below into place, and the outgoing one slides from 0
     * to 45dp above, so entries appear to scroll upward.
     */
    private fun setupNoticeAnimation() {
        val inAnim = ObjectAnimator.ofFloat(
            noticeView,
            "translationY",
            dp2px(45).toFloat(),
            0f
        )
        val outAnim = ObjectAnimator.ofFloat(
            noticeView,
            "translationY",
            0f,
            -dp2px(45).toFloat()
        )
        noticeView.setInAnimation(inAnim)
        noticeView.setOutAnimation(outAnim)
    }

    /**
     * Only actionType 0, 1 and 2 are styled; any other value leaves the layout's default images
     * and visibility.
     */
    private fun applyBackgrounds() {
        if (actionType == 0) {  // 会员
            imgZhuanshi.setImageResource(R.drawable.img_zhuanshi)
            ivVipRecharge.setImageResource(R.drawable.img_vip_recharge)
            bottomLayout.setBackgroundResource(R.drawable.bg_vip_recharge_dialog)
            // Resource 0 clears the background, so the recharge area has none for type 0.
            layoutRecharge.setBackgroundResource(0)
            layoutCountdown.gone()
            tvSubtitle.gone()
            noticeView.visible()
        } else if (actionType == 1) { // 纵欲
            imgZhuanshi.setImageResource(R.drawable.img_huangguan)
            ivVipRecharge.setImageResource(R.drawable.img_text_xianshitehui)
            bottomLayout.setBackgroundResource(R.drawable.bg_vip_recharge_dialog_indulgence)
            layoutRecharge.setBackgroundResource(R.drawable.bg_vip_recharge_dialog)
            closeIv.setImageResource(R.drawable.icon_vip_recharge_dialog_close_white)
            layoutCountdown.visible()
            tvSubtitle.visible()
            noticeView.gone()
        }else if (actionType == 2) { // 秒杀
            imgZhuanshi.setImageResource(R.drawable.img_huiyuanmiaoshao)
            ivVipRecharge.setImageResource(R.drawable.img_text_huiyuanmiaosha)
            bottomLayout.setBackgroundResource(R.drawable.bg_vip_recharge_dialog_miaosha)
            layoutRecharge.setBackgroundResource(R.drawable.bg_vip_recharge_dialog)
            closeIv.setImageResource(R.drawable.icon_vip_recharge_dialog_close_white)
            layoutCountdown.visible()
            tvSubtitle.visible()
            noticeView.gone()
        }
    }

    // 滚动到指定位置并居中
    fun centerItem(position: Int) {
        // The listener removes itself on its first call, so each centerItem call scrolls at most
        // once, after the next layout change.
        rvRecharge.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                rvRecharge.removeOnLayoutChangeListener(this)
                val recyclerViewWidth = rvRecharge.width
                val itemWidth = getItemWidth()
                // Scrolls so the target item's centre lines up with the list's centre. Example:
                // position 2, item width 300 and list width 1000 give 2*300 + 150 - 500 = 250 px
                // to the right.
                val scrollX =
                    position * itemWidth + itemWidth / 2 - recyclerViewWidth / 2
                rvRecharge.smoothScrollBy(scrollX, 0, AccelerateDecelerateInterpolator())
            }
        })
    }

    //动态检测 item 宽度
    private fun getItemWidth(): Int {
        // GridLayoutManager extends LinearLayoutManager, so this cast holds for every manager set
        // in this class. The width comes from the first attached child, so all items are assumed
        // equally wide, and 0 is used when no child is attached.
        val layoutManager = rvRecharge.layoutManager as LinearLayoutManager
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        return layoutManager.getChildAt(0)?.width ?: 0
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.close_iv -> {
                dismiss()
            }

            R.id.tv_look_detail -> {
                // Nothing happens when no detail URL is configured. The parameters are appended
                // with '&', so the configured URL must already contain a query part.
                if (TextUtils.isEmpty(AppConfigHolder.config.short_play_config.open_vip_video_h5)) return
                // Marks the dialog as not in front while the web page covers it;
                // onWindowFocusChanged sets it back.
                showing = false
                if (TextUtils.isEmpty(dramaId)) {
                    WebViewActivityNew.start(
                        context,
                        AppConfigHolder.config.short_play_config.open_vip_video_h5 + "&action_type=$actionType",
                        "会员中心",
                        false,
                        false,
                        false,
                        sceneId,
                        actionType
                    )
                } else {
                    WebViewActivityNew.startWithDrama(
                        context,
                        AppConfigHolder.config.short_play_config.open_vip_video_h5 + "&compilationsId=$dramaId&action_type=$actionType",
                        "会员中心",
                        dramaName,
                        false,
                        false,
                        false,
                        sceneId,
                        actionType
                    )
                }
            }

            R.id.layout_wxpay -> {
                payType = 0
                ivCheckboxWxpay.isSelected = true
                ivCheckboxAlipay.isSelected = false
            }

            R.id.layout_alipay -> {
                payType = 1
                ivCheckboxWxpay.isSelected = false
                ivCheckboxAlipay.isSelected = true
            }

            R.id.iv_checkbox_privary -> {
                agreedPrivacy = !agreedPrivacy
                ivCheckboxPrivary.isSelected = agreedPrivacy
            }

            R.id.btn_recharge -> {
                // Checks run in order: agreement, then a selected plan in the adapter, then
                // payment type. The first failure shows a toast and stops the payment.
                if (!agreedPrivacy) {
                    ToastUtils.showShort("请先同意服务协议")
                    return
                }

                rechargeAdapter.selectedItem ?: run {
                    ToastUtils.showShort("请选择要充值的服务")
                    return
                }
                if (payType < 0) {
                    ToastUtils.showShort("请选择支付方式")
                    return
                }

                startPay()
            }
        }
    }

    private fun startPay() {
        // The amount falls back to an empty string when disPrice is null. The channel code passed
        // to pay is 1 for payType 0 and 2 for any other payType.
        val selectedItem = rechargeAdapter.getData()[selectedIndex]
        val amount = selectedItem.disPrice ?: ""
        if (payType == 0) {
            payUtils?.pay(
                amount,
                selectedItem.memberType,
                1,
                dramaId,
                sceneId,
                actionType
            )
        } else {
            payUtils?.pay(
                amount,
                selectedItem.memberType,
                2,
                dramaId,
                sceneId,
                actionType
            )//支付宝支付
        }
    }

    //启动定时器
    fun startCountdown() {
        // 先清除之前的定时任务
        cancelCountdown()

        // A fresh Timer is created each run. Its task runs on the Timer's own background thread,
        // so view updates and dismiss are posted to the main thread.
        timer = Timer()
        nextDayTime = ClockUtil.now()
        timerTask = object : TimerTask() {
            override fun run() {
                val currentTime = System.currentTimeMillis()
                var duration = nextDayTime!! - currentTime

                duration = if (duration < 0) {
                    0
                } else {
                    duration
                }
                // Example: 3,723,000 ms left gives 1 hour, 3,000 ms divided into 2 minutes, and 3
                // seconds, shown as 01:02:03.
                val hours = duration / (60 * 60 * 1000)
                val minutes = duration % (60 * 60 * 1000) / (60 * 1000)
                val seconds = duration % (60 * 1000) / 1000

                MainThreadExecutor.post(Runnable {
                    tvTimeH.text =
                        String.format("%02d", hours) // 格式化输出，保证两位数格式
                    tvTimeM.text = String.format("%02d", minutes)
                    tvTimeS.text = String.format("%02d", seconds)
                })
                // A negative remainder is clamped to 0 above. Then the timer stops itself and dismiss()
                // is posted to the main thread.
                if (duration <= 0) {
                    cancelCountdown()
                    MainThreadExecutor.post(Runnable {
                        dismiss()
                    })
                }
            }
        }
        // Starts at once and repeats every 1000 ms until cancelCountdown runs.
        timer?.schedule(timerTask, 0, 1000)
    }

    //取消定时器
    fun cancelCountdown() {
        // Works when nothing is running, because of the null checks, so it can be called both at
        // the start of startCountdown and in onDestroy.
        timer?.cancel()
        timerTask?.cancel()
        timer = null
        timerTask = null
    }

    fun showPayCancelDialog(type: Int) {
        // The dialog's callback retries startPay with the plan and payType selected at that
        // moment.
        val view = VipPayCancelDialog(
            context,
            type,
            if (TextUtils.isEmpty(dramaName)) "" else dramaName
        ) { dialog ->
            startPay()
        }

        // The retention popup closes on back press or on a touch outside it.
        XPopup.Builder(context).dismissOnBackPressed(true).dismissOnTouchOutside(true)
            .asCustom(view).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters from EventBus, matching the register call in onCreate; the countdown is
        // stopped so no task posts to the views afterwards.
        EventBus.getDefault().unregister(this)
        cancelCountdown()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipPaySuccessEvent(event: VipPaySuccessEvent) {
        Log.d(
            "EventBus-PaySuccess",
            "onVipPaySuccessEvent() called with: event = $event is_member=" + event.type
        )
        event.consume()
        // Only types 1, 2 and 3 trigger dismiss(); any other type is logged and ignored.
        if (event.type == 1 || event.type == 2 || event.type == 3) {
            dismiss()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Regaining focus, for example when the detail web page closes, allows the pay-cancel
        // retention dialog again.
        if (hasFocus) {
            showing = true
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // The listener is notified before the pay helper is released.
        dismissListener?.onDismiss()
        payUtils?.release()
        Log.e("xiaoming", "vip-onDismiss")
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnDismissListener(listener: DismissListener) {
        this.dismissListener = listener;
    }

    private fun openProtocol() {
        // Opens the agreement page only when a protocol URL is configured; an empty URL makes the
        // link do nothing.
        if (TextUtils.isEmpty(AppConfigHolder.config.short_play_config.vip_protocol_url)) return
        WebViewActivityNew.startSimple(
            context,
            AppConfigHolder.config.short_play_config.vip_protocol_url,
            "会员服务协议",
            false,
            false,
            true
        )
    }

    /**
     * Leaves the flipper idle when there are no notices. Otherwise each call sets new animations
     * and a new adapter, and the flipper advances every 3500 ms.
     */
    private fun startNoticeFlipper() {
        val notices: List<LunBoData>? = viewModel?.vipLiveData()?.value?.lunBo;
        if (notices.isNullOrEmpty()) return
        setupNoticeAnimation()
        noticeView.adapter = FlipperAdapter(context, notices)
        noticeView.flipInterval = 3500
        noticeView.startFlipping()
    }
}

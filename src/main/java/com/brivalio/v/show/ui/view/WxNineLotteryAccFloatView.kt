package com.brivalio.v.show.ui.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.brivalio.v.show.R
import com.brivalio.v.show.ninelottery.NineLotteryFragment
import com.brivalio.v.show.ui.util.AdCallback
import com.garrilix.common.bean.LotteryProgressBean
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.lxj.xpopup.XPopup
import com.ralrolio.common_business.dialog.NineLotteryProgressDialog
import unnamed.AdLoader
import unnamed.RequestHelper

/**
 * The nine-grid lottery's progress: each rewarded video watched from here asks the host to add a step
 * (the host's reward request carries it to the server), and a full count earns a draw.
 */
class WxNineLotteryAccFloatView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var listener: AddProgressListener? = null
    private var container: FrameLayout? = null
    private var progress = LotteryProgressBean()

    init {
        LayoutInflater.from(context).inflate(R.layout.dialog_level_wx_nine_lottery, this, true)
        visibility = GONE
        setOnClickListener {
            if (progress.progress >= progress.total) return@setOnClickListener openLottery()
            AdLoader.showRewardAd(context as Activity, "九宫格抽奖进度", true, object : AdCallback() {
                override fun success(code: Int, ecpm: String) {
                    listener?.onAddProgress(ecpm)
                }
            })
        }
    }

    fun setFloatViewContainer(container: FrameLayout) {
        this.container = container
    }

    fun bindLifecycle(owner: LifecycleOwner) = owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) = refreshProgress()
    })

    fun setOnRequestAddProgressListener(listener: AddProgressListener) {
        this.listener = listener
    }

    /** Shows the count the server holds; a full count pulses. */
    fun refreshProgress() = RequestHelper.request(this).getLotteryProgress(RequestManagerFailKT({
        progress = it ?: return@RequestManagerFailKT
        findViewById<TextView>(R.id.tv_title).text = "追剧抽奖"
        findViewById<TextView>(R.id.tv_content).text = "${it.progress}/${it.total}"
        visibility = VISIBLE
        if (it.progress >= it.total) startAnimation(AnimationUtils.loadAnimation(context, R.anim.btn_scale_anim))
    }))

    fun stop() = clearAnimation()

    /** A full count: the progress popup, whose button opens the lottery; when it closes the count shows again. */
    private fun openLottery() {
        val activity = context as FragmentActivity
        XPopup.Builder(activity).asCustom(NineLotteryProgressDialog(activity, "0", "${progress.draws}", true) {
            NineLotteryFragment.newInstance().setCloseListener(object : NineLotteryFragment.OnCloseListener {
                override fun onClose(step: Int) = refreshProgress()
            }).showDialog(activity.supportFragmentManager)
        }).show()
    }

    interface AddProgressListener {
        fun onAddProgress(ecpm: String)
    }
}

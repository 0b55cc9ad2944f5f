/*
 * Shows a full-screen welfare popup with a looping drama carousel that is filled from a view
 * model, plus two countdowns started in onShow. One countdown claims the reward automatically
 * after takeDuration seconds, and the other reveals the items' close buttons after closeDuration
 * seconds. The callback receives a code: 1 for a claim (button or timer), 0 for an item's close,
 * and 2 after any dismissal. onCreate binds views, builds the adapter, starts observing and only
 * then requests the list, and dismiss cancels both timers.
 */
package com.brivalio.v.show.ui.dialog

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.lxj.xpopup.impl.FullScreenPopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.NewPeopleWelfareDialogAdapter
import com.brivalio.v.show.ui.view.ScalePageTransformer2
import com.brivalio.v.show.viewmodel.NewPeopleWelfareViewModel

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

import unnamed.PrefsStore

class NewPeopleWelfareDialog(context: Context,
                             /**
                              * 关闭按钮倒计时，为0时不显示倒计时
                              */
                             var closeDuration: Int,
                             /**
                              * 领取奖励倒计时，为0时不显示倒计时
                              */
                             var takeDuration: Int,
                             var callback: (NewPeopleWelfareDialog, Int) -> Unit) :
    FullScreenPopupView(context), View.OnClickListener {

    /**
     * This is computed once at construction, so later changes to takeDuration do not change it;
     * for example, 5 becomes 5000 ms.
     */
    val countDownDuration = takeDuration * 1000L
    lateinit var btnLqfl: Button
    lateinit var viewpager: ViewPager2
    lateinit var tvAutoGet: TextView
    var countDownTimer: CountDownTimer? = null
    lateinit var adapter: NewPeopleWelfareDialogAdapter
    var countCloseShowDownTimer: CountDownTimer? = null
    val viewModel by lazy { NewPeopleWelfareViewModel() }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_ljlq -> {
                getJL()
            }
        }
    }

    /**
     * Cancels the auto timer first, so a manual claim cannot be followed by a timed one;
     * dismissing is left to the callback.
     */
    fun getJL() {
        cancelAutoGetTimer()
        tvAutoGet.gone()
        callback.invoke(this, 1)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_people_welfare
    }

    override fun onCreate() {
        super.onCreate()
        viewpager = findViewById(R.id.vp_drama)
        btnLqfl = findViewById(R.id.btn_ljlq)
        tvAutoGet = findViewById(R.id.tv_auto_get)
        btnLqfl.setOnClickListener(this)
        tvAutoGet.setOnClickListener(this)
        setupViewPager()
        observeViewModel()
        viewModel.requestDramaList()
    }

    /**
     * 初始化ViewPager2和适配器
     */
    fun setupViewPager() {
        adapter = NewPeopleWelfareDialogAdapter(context)
        // Without a close countdown the close button shows at once, which matches onShow skipping
        // startCloseTimer when closeDuration is 0 or less.
        adapter.setShowCloseImmediately(closeDuration <= 0)
        tvAutoGet.visibility = if (takeDuration > 0) View.VISIBLE else View.GONE
        adapter.setOnItemActionListener(object : NewPeopleWelfareDialogAdapter.OnItemActionListener {
            override fun onItemClick(any: Any) {

            }

            // Reports code 0 without dismissing the dialog.
            override fun onClose() {
                callback.invoke(this@NewPeopleWelfareDialog, 0)
            }

        })
        // Keeps two pages laid out on each side of the current page, so the scale transformer has
        // neighbours to draw.
        viewpager.offscreenPageLimit = 2
        viewpager.adapter = adapter
        viewpager.setPageTransformer(ScalePageTransformer2(context))
    }

    override fun dismiss() {
        super.dismiss()
        cancelAutoGetTimer()
        cancelCloseTimer()
    }

    fun cancelCloseTimer() {
        countCloseShowDownTimer?.cancel()
        countCloseShowDownTimer = null
    }

    fun startCloseTimer() {
        cancelCloseTimer()
        countCloseShowDownTimer =
            object : CountDownTimer((closeDuration * 1000).toLong(), 1000) {
                override fun onTick(l: Long) {
                }

                override fun onFinish() {
                    adapter.setCloseVisible(true)
                    adapter.notifyDataSetChanged()
                    // Jumps back one full list length without animation; for example, with 4
                    // items, page 1073741820 becomes 1073741816, which is the same offset within
                    // the list.
                    viewpager.setCurrentItem(viewpager.currentItem - adapter.getDramaList().size, false)
                }
            }

        countCloseShowDownTimer?.start()
    }

    fun observeViewModel() {
        viewModel.getDramaListData().observe(this) { bean ->
            val data = bean?.data_list ?: arrayListOf()
            // An empty list returns early, which also keeps the modulo below from dividing by
            // zero.
            if (data.isEmpty()) return@observe
            adapter.setDramaList(data)
            // Starts near the middle of the range on a multiple of the list size, so the user can
            // swipe both ways. For example, 1073741823 % 4 = 3, which gives 1073741820.
            viewpager.setCurrentItem(Int.MAX_VALUE / 2 - Int.MAX_VALUE / 2 % data.size, false)
            adapter.notifyDataSetChanged()
        }
    }

    fun startAutoGetTimer() {
        cancelAutoGetTimer()
        tvAutoGet.visible()
        countDownTimer = object : CountDownTimer(countDownDuration, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // 更新UI
                val remainingSeconds =
                    (millisUntilFinished - 20) / 1000L + 1L
                tvAutoGet.text = "${remainingSeconds}S后自动领取"
            }

            override fun onFinish() {
                // 倒计时完成后自动领取奖励
                tvAutoGet.gone()
                // The timer has already finished, so getJL's cancel just clears the reference
                // before code 1 is sent.
                getJL()
            }
        }
        countDownTimer?.start()
    }

    fun cancelAutoGetTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onDismiss() {
        super.onDismiss()
        // Sent after every dismissal, so a claim or a close is later followed by code 2.
        callback.invoke(this, 2)
    }

    override fun onShow() {
        super.onShow()
        // 在对话框显示时启动倒计时
        if (takeDuration <= 0) {
            tvAutoGet.gone()
        } else {
            startAutoGetTimer()
        }
        if (closeDuration > 0) {
            startCloseTimer()
        }
        // Records a boolean preference each time the dialog is shown.
        PrefsStore.putBoolean("KEY_NEW_USER_RED", true)
    }

}

/*
 * Reuses the home reward dialog for yuanbao. show() stores the amount and a countdown in seconds
 * before the fragment is shown. onViewCreated reads them to either enable the ad button at once or
 * run a per-second timer that relabels it and enables it at the end. The timer is cancelled when
 * the view goes away.
 */
package com.brivalio.v.show.ui.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.FragmentManager
import unnamed.TimeFormatter

/** The yuanbao reward: once its countdown has run out, watching an ad (choice 1) earns the yuanbao. */
class YbRewardDialogFragment : HomeRewardDialogFragment() {
    private var num = 0
    private var countdown = 0
    private var timer: CountDownTimer? = null

    fun show(manager: FragmentManager, tag: String, num: Int, countdown: Int) {
        this.num = num
        this.countdown = countdown
        // num and countdown are plain fields rather than arguments, so a fragment the system
        // recreates starts with both at 0 and its button ready at once.
        show(manager, tag)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title.text = "元宝奖励"
        amount.text = "+${num}元宝"
        ready(countdown <= 0)
        if (countdown > 0) timer = object : CountDownTimer(countdown * 1000L, 1000L) {
            override fun onTick(left: Long) {
                // The remaining time is rounded up to whole seconds, so 4001 ms reads as 5.
                adButton.text = "${TimeFormatter.format(((left + 999) / 1000).toInt())}后可领取"
            }

            override fun onFinish() = ready(true)
        }.start()
    }

    private fun ready(ready: Boolean) {
        adButton.isEnabled = ready
        adButton.alpha = if (ready) 1f else 0.5f
        if (ready) adButton.text = "看视频领元宝"
    }

    override fun onDestroyView() {
        timer?.cancel()
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance() = YbRewardDialogFragment()
    }
}

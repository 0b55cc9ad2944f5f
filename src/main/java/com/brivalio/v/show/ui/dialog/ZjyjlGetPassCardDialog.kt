/*
 * A centered popup about a pass card. When it is created, it loads a bottom ad into its container.
 * Its next-task button hands the dialog to the caller's callback, which decides whether to dismiss
 * it.
 */
package com.brivalio.v.show.ui.dialog

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import com.garrilix.common.bean.BottomADParam
import com.brivalio.v.show.R

class ZjyjlGetPassCardDialog(mActivity: Activity, var toNextCallback:(dialog: ZjyjlGetPassCardDialog)->Unit):BaseCenterPopup(mActivity),View.OnClickListener {

    lateinit var tvTitle:TextView
    lateinit var btnNext:Button
    lateinit var adContainer:FrameLayout

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_zjyjl_get_passcard
    }

    override fun onCreate() {
        super.onCreate()
        tvTitle = findViewById(R.id.tv_title)
        btnNext = findViewById(R.id.btn_next_task)
        adContainer = findViewById(R.id.layout_ad_container)
        btnNext.setOnClickListener(this)
        // The ad is requested on each onCreate, after the container has been looked up. The last
        // two arguments are a fixed placement label and an empty string.
        loadBottomAd(adContainer, BottomADParam(true, "追剧赢奖励弹窗底部", ""))
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btn_next_task->{
                toNextCallback(this)
            }
        }
    }
}

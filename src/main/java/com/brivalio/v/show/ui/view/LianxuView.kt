package com.brivalio.v.show.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.garrilix.common.network.mvvm.RequestManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT

/** The test IAA screen's level strip: the user's level from the server, and the next level's reward once one is reached. */
class LianxuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    private var next = ""

    fun setClickListener(listener: OnClickListener) = setOnClickListener(listener)

    fun updateLevelInfo(level: String?, nextLevel: String?, nextLevelTx: String?) {
        next = "，升到等级$level！等级${nextLevel}可提现${nextLevelTx}元"
    }

    fun refreshData() = RequestManager().mainUserInfo(RequestManagerFailKT({ text = "等级${it?.user_level}，余额${it?.user_money}元$next" }))

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refreshData()
    }
}

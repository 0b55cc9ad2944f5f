/*
 * Shows a centered popup with a title, a price label and two actions, and stores today's date in
 * preferences every time it appears. Before showing it, the caller must set `title` and
 * `toGetCallback`, because both are `lateinit`. A tap on `btn_get` reports 1 and a tap on
 * `tv_active_vip` reports 2, both without dismissing. The close icon only dismisses and never
 * calls the callback.
 */
package com.brivalio.v.show.ui.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.brivalio.v.show.R
import com.brivalio.v.utils.AnimUtils
import unnamed.DateFormatter
import unnamed.PrefsStore

class MkggDialog : CenterPopupView, View.OnClickListener {
    /**
     * This must be set before `onCreate`, or reading it throws. `priceStr` left as "" shows an
     * empty label.
     */
    lateinit var title: CharSequence
    var priceStr: String = ""

    /**
     * The callback gets the dialog itself, so the caller can dismiss it after handling the action.
     */
    lateinit var toGetCallback: (MkggDialog, Int) -> Unit
//    1 点击 btn_get 2 点击 tv_active_vip

    constructor(context: Context) : super(context)

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_mkgg
    }

    override fun onCreate() {
        super.onCreate()
        // These `lateinit` views are assigned only here, so touching them before `onCreate`
        // throws.
        tvTitle = findViewById(R.id.tv_title)
        tvDesc = findViewById(R.id.tv_desc)
        ivClose = findViewById(R.id.iv_close)
        btnGet = findViewById(R.id.btn_get)
        tvActiveVip = findViewById(R.id.tv_active_vip)

// 设置点击监听
        ivClose.setOnClickListener(this)
        btnGet.setOnClickListener(this)
        tvActiveVip.setOnClickListener(this)

        tvTitle.text = title
        tvActiveVip.text = priceStr
        AnimUtils.shake(btnGet)
    }

    override fun onShow() {
        super.onShow()
        // Each show overwrites the stored day with a "yyyy-MM-dd" string, so only the last showing
        // is kept.
        PrefsStore.put(
            "KEY_DAY_SHOW_MKGG_DIALOG",
            DateFormatter.formatNow("yyyy-MM-dd")
        )
    }

    lateinit var tvTitle: TextView
    lateinit var tvDesc: TextView
    lateinit var ivClose: ImageView
    lateinit var btnGet: TextView
    lateinit var tvActiveVip: TextView

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> dismiss()
            R.id.btn_get -> {
                toGetCallback(this, 1)
            }

            R.id.tv_active_vip -> {
                toGetCallback(this, 2)
            }
        }
    }
}

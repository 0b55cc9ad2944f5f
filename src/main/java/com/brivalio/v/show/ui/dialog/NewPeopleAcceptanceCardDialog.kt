/*
 * Shows a centered popup with a drama's cover image, a watch-now button and a close button. The
 * caller has to assign dramasInfoBean before the popup is created, because the cover is read only
 * once, in onCreate. The caller must also assign callback before watch-now can be tapped, because
 * reading an unset lateinit property throws. Close only dismisses, while watch-now leaves
 * dismissal to the callback, which receives this dialog and the bean.
 */
package com.brivalio.v.show.ui.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.garrilix.common.bean.drama.DramaUserActionBean
import com.lxj.xpopup.core.CenterPopupView
import com.brivalio.v.show.R

import unnamed.ImageLoader

class NewPeopleAcceptanceCardDialog
constructor(context: Context) : CenterPopupView(context), View.OnClickListener {

    private val mBtnWatchNow by lazy { findViewById<LottieAnimationView>(R.id.btn_watch_now) }
    private val mIvClose by lazy { findViewById<ImageView>(R.id.iv_close) }
    private val mLayoutCard by lazy { findViewById<ConstraintLayout>(R.id.layout_card) }
    private val mIvDramaCover by lazy { findViewById<ImageView>(R.id.iv_drama_cover) }
    private val mIvZhengzairebo by lazy { findViewById<ImageView>(R.id.iv_zhengzairebo) }

    var dramasInfoBean: DramaUserActionBean? = null
    lateinit var callback: (NewPeopleAcceptanceCardDialog, DramaUserActionBean?) -> Unit

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_people_acceptance_card
    }

    override fun onCreate() {
        super.onCreate()
        mBtnWatchNow.setOnClickListener(this)
        mIvClose.setOnClickListener(this)
        ImageLoader.loadImage(
            context,
            dramasInfoBean?.compilation_info?.coverImgUrl ?: "",
            mIvDramaCover
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                dismiss()
            }

            R.id.btn_watch_now -> {
                // This branch does not dismiss; the callback gets this dialog so that it can
                // dismiss it.
                callback.invoke(this, dramasInfoBean)
            }
        }
    }
}

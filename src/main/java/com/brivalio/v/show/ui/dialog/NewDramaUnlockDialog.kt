/*
 * Shows a centered data-binding popup whose `ClickHandler` turns taps into callback codes. The
 * layout receives a `ClickHandler` instance, so its click bindings call into that inner class. The
 * caller must set `params` and `callback` before `onCreate`, since `onCreate` reads
 * `params.status` right away and the handlers call `callback`.
 */
package com.brivalio.v.show.ui.dialog

import android.app.Activity
import android.view.View
import androidx.databinding.DataBindingUtil
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.DialogNewDramaUnlockBinding

class NewDramaUnlockDialog : BaseCenterPopup, View.OnClickListener {

    /**
     * 弹窗请求参数
     */
    data class UnlockParams(
        val status: Int
    )

    constructor(activity: Activity) : super(activity, null)

    lateinit var mActivity: Activity
    /**
     * `onCreate` reads this through `confirmUnlock`, so it must be set before the popup is
     * created.
     */
    lateinit var params: UnlockParams
    lateinit var mDatabinding: DialogNewDramaUnlockBinding

    /** 回调：-1=取消，1、2、3=对应选项的点击 */
    lateinit var callback: (dialog: NewDramaUnlockDialog, type: Int) -> Unit

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_drama_unlock
    }

    override fun onClick(v: View?) {
    }

    override fun onCreate() {
        super.onCreate()
        // The `!!` throws if the inflated view has no data binding.
        mDatabinding = DataBindingUtil.bind(getPopupImplView())!!
        mDatabinding.clickHandler = ClickHandler()
        confirmUnlock()
    }

    /**
     * 根据 status 配置弹窗内容
     */
    fun confirmUnlock() {
        when (params.status) {
            1 -> {

            }
            2 -> {

            }
            3 -> {

            }
            else -> {

            }
        }
    }

    /**
     * 点击事件处理
     */
    inner class ClickHandler {
        /**
         * Options 1, 2 and 3 leave the popup open, and the callback decides whether to dismiss it.
         */
        fun onWatchAd() {
            callback(this@NewDramaUnlockDialog, 1)
        }

        fun onUnlock() {
            when(params.status){
                1->{}
                2->{}
                3->{}
            }
        }

        fun onSecondOption() {
            callback(this@NewDramaUnlockDialog, 2)
        }

        fun onThirdOption() {
            callback(this@NewDramaUnlockDialog, 3)
        }

        /**
         * Cancel is the only handler that dismisses, and it does so before reporting -1.
         */
        fun onCancel() {
            dismiss()
            callback(this@NewDramaUnlockDialog, -1)
        }
    }

}

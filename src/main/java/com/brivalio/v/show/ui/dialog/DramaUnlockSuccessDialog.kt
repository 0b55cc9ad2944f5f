/*
 * Centered popup announcing that drama episodes were unlocked, showing the gold and yb gained, the
 * rule text and progress from the given red bean. onCreate binds the layout, attaches the click
 * handler and button animation, then fills the views once; the bean is never reloaded. Confirm and
 * cancel both dismiss first and then report true or false through resultCallback.
 */
package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.common.bean.drama.DramaRedBean
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.DialogUnlockSuccessBinding

/**
 * 短剧解锁成功弹窗
 */
@SuppressLint("ViewConstructor")
class DramaUnlockSuccessDialog(
    private val activity: Activity,
    private val redBean: DramaRedBean?,
    private val resultCallback: (Boolean) -> Unit
) : BaseCenterPopup(activity) {

    /**
     * Null until onCreate binds the layout, so bindData only has an effect after that.
     */
    private var binding: DialogUnlockSuccessBinding? = null

    @SuppressLint("SetTextI18n")
    private fun bindData() {
        binding?.apply {
            // A null bean or count renders as the text null inside the sentence.
            tvUnlockTitle.text = "成功解锁${redBean?.unlockCount}集剧情并获得"
            tvGold.text = "+${redBean?.gold}"
            tvYb.text = "+${redBean?.yb}"
            // Null fields appear as given, but a missing rule shows nothing. A missing end leaves
            // the bar max at 0.
            tvRule.text = Html.fromHtml(redBean?.str ?: "", Html.FROM_HTML_MODE_COMPACT)
            progressBar.max = redBean?.end ?: 0
            // start may carry decimals, so 2.0 parses to 2 for the bar while the label keeps 2.0.
            progressBar.progress = (redBean?.start ?: "0").toFloat().toInt()
            tvProgress.text = "${redBean?.start ?: "0"}/${redBean?.end ?: 0}"
        }

    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_unlock_success
    }

    override fun onCreate() {
        super.onCreate()
        // Must be assigned before bindData runs, or the safe calls there do nothing.
        binding = DataBindingUtil.bind<DialogUnlockSuccessBinding?>(popupImplView)
        binding?.apply {
            handler = UnlockDialogClickHandler()
            //按钮动画
            val animation =
                AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim);
            btnConfirm.setAnimation(animation);
        }

        bindData()
    }


    inner class UnlockDialogClickHandler {
        fun onConfirmClick() {
            dismiss()

            // The result is reported after dismiss is requested, so the caller acts while the
            // popup is already closing.
            resultCallback.invoke(true)
        }

        fun onCancelClick() {
            dismiss()

            resultCallback.invoke(false)
        }
    }
}

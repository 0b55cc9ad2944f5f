/*
 * Shows a centered popup with the result of claiming a reward. It fills in an HTML-formatted title
 * and content line, the user's gold, and a value prefixed with ≈. Views are looked up and filled
 * in onCreate. Confirm runs confirmCallback and then dismisses, while close only dismisses.
 */
package com.brivalio.v.show.plays.dialog

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.garrilix.common.bean.NewGetRedPaperModel
import com.lxj.xpopup.core.CenterPopupView
import com.brivalio.v.show.R

/**领取红包结果弹窗（展示标题、内容、用户金币和约合金额）*/
class GetRedPaperResultDialog(
    context: Context,
    private val result: NewGetRedPaperModel.Result?,
    private val confirmCallback: Function0<Unit>
):  CenterPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.dialog_get_red_paper_result

    override fun onCreate() {
        super.onCreate()

        findViewById<AppCompatImageView>(R.id.ivConfirm).setOnClickListener {
            onConfirmClick(it)
        }

        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            onCloseClick(it)
        }

        // On API 24 and above the string is parsed as HTML in compact mode. Below that, the raw
        // string is shown with any tags as plain text.
        findViewById<TextView>(R.id.tvTitle).text = if(Build.VERSION.SDK_INT>=24){
            Html.fromHtml(result?.str ?: "", Html.FROM_HTML_MODE_COMPACT)
        }else{
            result?.str
        }

        // A missing gold counts as 0. Below 1000 (e.g. 999) the gold amount is shown; from 1000
        // up, the red amount is shown.
        val contentStr = if((result?.gold ?: 0)< 1000){
            context.getString(R.string.dialog_get_red_paper_content,result?.gold)
        }else{
            context.getString(R.string.dialog_get_red_paper_content2,result?.red)
        }
        // The chosen content string goes through the same API-level branch as the title.
        findViewById<TextView>(R.id.tvContent).text=if(Build.VERSION.SDK_INT>=24){
            Html.fromHtml(contentStr, Html.FROM_HTML_MODE_COMPACT)
        }else{
            contentStr
        }
        findViewById<TextView>(R.id.tvUserGold).text = result?.userGold.toString()
        findViewById<TextView>(R.id.tvUserMoney).text = "≈${result?.userRed}"
    }

    private fun onCloseClick(v: View?) {
        dismiss()
    }

    /**
     * The callback runs before dismiss(), while the popup is still showing.
     */
    private fun onConfirmClick(v: View?) {
        confirmCallback.invoke()
        dismiss()
    }
}

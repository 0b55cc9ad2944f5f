/*
 * Shows a centered dialog with a title, the main text in btn1, an optional extra line in tvContent
 * and a labelled button. Views are bound and filled in onCreate, and a tap on btn hands this
 * dialog and code 1 to the optional callback without dismissing it.
 */
package com.brivalio.v.show.ui.dialog

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import com.lxj.xpopup.core.CenterPopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.DialogLevelHintBinding
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

class LevelHintDialog(
    context: Context,
    var title:CharSequence,
    var content:CharSequence,
    var content2:CharSequence?, var btnText:CharSequence, var callback:((dialog: LevelHintDialog, btn:Int)->Unit)?) : CenterPopupView(context),View.OnClickListener{
    var _databinding: DialogLevelHintBinding? = null
    val databinding
        get() = _databinding!!
    override fun getImplLayoutId(): Int = R.layout.dialog_level_hint

    override fun onClick(v: View?) {
        if (v?.id==R.id.btn){
            callback?.invoke(this,1)
        }
    }
    override fun onCreate() {
        super.onCreate()
        _databinding = DataBindingUtil.bind(popupImplView)
        databinding.btn.setOnClickListener(this)
        databinding.title.text = title
        databinding.btn1.text = content
        // A null content2 hides tvContent completely rather than leaving an empty line, while any
        // non-null value, even an empty one, is shown.
        if (content2==null){
            databinding.tvContent.gone()
        }else{
            databinding.tvContent.visible()
            databinding.tvContent.text = content2
        }
        databinding.btn.text = btnText
    }
}

/*
 * Shows a centered dialog with a title, the main text in btn1, an optional second line and a
 * labelled button. Views are bound and filled once in onCreate. A tap on btn sends this dialog and
 * code 1 to the callback and leaves dismissal to the caller.
 */
package com.brivalio.v.show.ui.dialog

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import com.lxj.xpopup.core.CenterPopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.DialogLevelExpBinding
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

class LevelExpDialog(
    context: Context,
    var title:CharSequence,
    var content:CharSequence,
    var content2:CharSequence?, var btnText:CharSequence, var callback:((dialog:LevelExpDialog, btn:Int)->Unit)?) : CenterPopupView(context),View.OnClickListener{
    var _databinding:DialogLevelExpBinding? = null
    val databinding
        get() = _databinding!!
    override fun getImplLayoutId(): Int = R.layout.dialog_level_exp

    override fun onClick(v: View?) {
        // Only btn is registered as a click target, so other ids never reach the callback, and a
        // null callback makes the tap do nothing.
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
        if (content2==null){
            databinding.tvContent2.gone()
        }else{
            databinding.tvContent2.visible()
            databinding.tvContent2.text = content2
        }
        databinding.btn.text = btnText
    }
}

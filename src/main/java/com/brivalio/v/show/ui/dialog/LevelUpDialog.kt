/*
 * Shows a centered dialog with the title in btn1, an optional next-level line and a button that
 * only dismisses it. Unlike the other level dialogs, it reports no click through a callback.
 */
package com.brivalio.v.show.ui.dialog

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import com.lxj.xpopup.core.CenterPopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.DialogLevelUpBinding
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

class LevelUpDialog(context: Context,var title:CharSequence,var content:CharSequence?) : CenterPopupView(context),View.OnClickListener{
    var _dataBind: DialogLevelUpBinding? = null
    val databind
        get() = _dataBind!!
    override fun getImplLayoutId(): Int = R.layout.dialog_level_up

    override fun onClick(v: View?) {
        if (v?.id==R.id.btn){
            dismiss()
        }
    }
    override fun onCreate() {
        super.onCreate()
        _dataBind = DataBindingUtil.bind(popupImplView)
        databind.btn.setOnClickListener(this)
        databind.btn1.text = title
        // Both null and empty content hide tvLevelNext. For example, "" hides it, while a
        // one-character string shows it.
        if (content!=null&&content!!.isNotEmpty()){
            databind.tvLevelNext.visible()
            databind.tvLevelNext.text = content
        }else{
            databind.tvLevelNext.gone()
        }
    }
}

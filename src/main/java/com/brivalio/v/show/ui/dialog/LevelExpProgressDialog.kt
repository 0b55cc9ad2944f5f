/*
 * Shows a centered dialog with a title, a content line in tvContent2 and a labelled button, all
 * bound once in onCreate. Tapping btn passes this dialog and code 1 to the optional callback,
 * which decides whether to dismiss.
 */
package com.brivalio.v.show.ui.dialog

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import com.lxj.xpopup.core.CenterPopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.DialogLevelExpProgressBinding
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

class LevelExpProgressDialog(
    context: Context,
    var title:CharSequence,
    var content:CharSequence,
    var btnText:CharSequence,
    var callback:((dialog: LevelExpProgressDialog, btn:Int)->Unit)?
) : CenterPopupView(context),View.OnClickListener{
    var _databinding: DialogLevelExpProgressBinding? = null
    /**
     * Non-null only after onCreate binds popupImplView; earlier access throws.
     */
    val databinding get() = _databinding!!

    override fun getImplLayoutId(): Int = R.layout.dialog_level_exp_progress

    override fun onClick(v: View?) {
        if (v?.id==R.id.btn){
            callback?.invoke(this,1);
        }
    }
    override fun onCreate() {
        super.onCreate()
        _databinding = DataBindingUtil.bind(popupImplView)
        // Registers this dialog as btn's listener so that onClick can filter on R.id.btn.
        databinding.btn.setOnClickListener(this)
        databinding.title.text = title
        if (content==null){
            databinding.tvContent2.gone()
        }else{
            databinding.tvContent2.visible()
            databinding.tvContent2.text = content
        }
        databinding.btn.text = btnText
    }
}

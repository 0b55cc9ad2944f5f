/*
 * Shows a centered dialog with the main text in btn and an optional second line that is hidden
 * when null, then closes itself after a delay. The delayed close is posted on the bound root view
 * in onShow and removed in onDismiss, so the binding created in onCreate must exist before either
 * of them runs.
 */
package com.brivalio.v.show.ui.dialog

import android.content.Context
import androidx.databinding.DataBindingUtil
import com.lxj.xpopup.core.CenterPopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.DialogExpBinding
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

class ExpDialog(context: Context,var content:CharSequence,var content2:CharSequence?) : CenterPopupView(context){
    /**
     * Set in onCreate; reading databinding before that throws a NullPointerException.
     */
    var _databinding:DialogExpBinding? = null
    val databinding
        get() = _databinding!!

    override fun getImplLayoutId(): Int = R.layout.dialog_exp

    override fun onCreate() {
        super.onCreate()
        _databinding = DataBindingUtil.bind(popupImplView)
        databinding.btn.text = content
        if (content2==null){
            databinding.tvContent2.gone()
        }else{
            databinding.tvContent2.visible()
            databinding.tvContent2.text = content2
        }
    }

    // closes the dialog automatically two seconds after it is shown
    val running = Runnable{
        dismiss()
    }

    override fun onShow() {
        super.onShow()
        databinding.root.postDelayed(running,2000)
    }

    override fun onDismiss() {
        super.onDismiss()
        databinding.root.removeCallbacks(running)
    }
}

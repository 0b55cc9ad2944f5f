/*
 * Fills the shared home reward dialog with a bean's gold and yb amounts. show stores the bean
 * before showing the dialog, and onViewCreated writes the texts after the base class has found the
 * views.
 */
package com.brivalio.v.show.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.HomeCircleRedBean
import me.hgj.jetpackmvvm.ext.view.visible

/** The full reward ring's red packet: watch an ad for all of it, or claim it directly. */
class DpRewardDialogFragment : HomeRewardDialogFragment() {
    private var bean: HomeCircleRedBean? = null

    fun show(manager: FragmentManager, tag: String, bean: HomeCircleRedBean) {
        this.bean = bean
        show(manager, tag)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super must run first, because it assigns the lateinit views used below.
        super.onViewCreated(view, savedInstanceState)
        title.text = "恭喜获得转圈红包"
        // A null bean renders as "null" in both amounts.
        amount.text = "+${bean?.gold}金币  +${bean?.yb}元宝"
        adButton.text = "看视频领取"
        otherButton.text = "直接领取"
        otherButton.visible()
    }

    companion object {
        /**
         * Creates an empty dialog; its bean arrives only through show.
         */
        @JvmStatic
        fun newInstance() = DpRewardDialogFragment()
    }
}

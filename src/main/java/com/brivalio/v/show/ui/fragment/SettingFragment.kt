/*
 * Sets up the settings screen: its title, a back button that finishes the host activity, and an
 * account-deletion entry that opens a stored URL in a web page titled 注销账号.
 */
package com.brivalio.v.show.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brivalio.v.show.R
import com.brivalio.v.show.ui.activity.WebViewActivityNew
import unnamed.PrefsStore

/** Settings: account deletion opens the page the Mine page stored under "注销". */
class SettingFragment : Fragment(R.layout.fragment_setting) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.title).text = "设置"
        view.findViewById<View>(R.id.btn_back).setOnClickListener { requireActivity().finish() }
        view.findViewById<View>(R.id.tv_cancel_account).setOnClickListener {
            val url = PrefsStore.get("注销")
            // With no URL stored, whether null or empty, the tap does nothing.
            if (!url.isNullOrEmpty()) WebViewActivityNew.startSimple(context, url, "注销账号", true, true, true)
        }
    }
}

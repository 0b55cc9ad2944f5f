package com.garrilix.setting.fragment

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brivalio.v.show.R
import com.garrilix.common.webview.JLWebView

/** About us: the page of the argument "web_url". */
class WebAboutUsFragment : Fragment(R.layout.fragment_about_us) {
    private var webView: JLWebView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.title).text = "关于我们"
        view.findViewById<View>(R.id.btn_back).setOnClickListener { requireActivity().finish() }
        webView = JLWebView(requireActivity(), null).also {
            view.findViewById<FrameLayout>(R.id.fl_web).addView(it)
            it.loadUrl(arguments?.getString("web_url").orEmpty())
        }
    }

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }
}

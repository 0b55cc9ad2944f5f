/*
 * Supplies the type argument WebViewActivity gives BaseNoDbActivity; it adds nothing to
 * BaseViewModel.
 */
package com.garrilix.common.webview

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class WebViewViewModel : BaseViewModel()

/*
 * Loads pages of dramas from the drama SDK and posts each outcome, success or failure, to
 * dramaResult. page holds the next page number and advances only after a successful load. Both SDK
 * request paths share one callback. refreshState publishes whether the SDK has started.
 */
package com.brivalio.v.show.ui.fragment.csjdrama

import androidx.lifecycle.MutableLiveData
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.DramaItemModel
import unnamed.DramaPageResult

/** One category's pages from the drama SDK: the whole catalog when isAll, else the dramas of classifyId. */
class CsjDramaClassifyViewModel : BaseViewModel() {
    val dramaResult = MutableLiveData<DramaPageResult<DramaItemModel>?>()
    val startedState = MutableLiveData<Boolean>()
    var classifyId = ""
    var isAll = false
    /** The next page to load. */
    var page = 1
    val pageSize = 10

    /** A refresh starts again from page 1. */
    fun requestDramas(isRefresh: Boolean, page: Int, pageSize: Int) {
        // If the SDK has not started, nothing is posted, so an observer of dramaResult gets no
        // result for this call.
        if (!DPSdk.isStartSuccess()) return
        val at = if (isRefresh) 1 else page
        val callback = object : IDPWidgetFactory.DramaCallback {
            override fun onError(code: Int, msg: String?) {
                dramaResult.value = DramaPageResult(false, isRefresh)
            }

            override fun onSuccess(list: MutableList<DPDrama>?, extra: MutableMap<String, Any>?) {
                // page becomes one past the page actually loaded, so after any successful refresh
                // it is 2, whatever page was passed in.
                this@CsjDramaClassifyViewModel.page = at + 1
                val items = list.orEmpty().map { DramaItemModel(it) }
                // This uses the pageSize argument, not the field: a call with pageSize 10 that
                // returns 10 items gives isDataFull true, and one that returns 7 gives false.
                dramaResult.value = DramaPageResult(true, isRefresh, isDataFull = items.size >= pageSize, dramaList = items)
            }
        }
        if (isAll) DPSdk.factory().requestAllDrama(at, pageSize, true, callback)
        else DPSdk.factory().requestDramaByCategory(classifyId, at, pageSize, callback)
    }

    fun refreshState() {
        startedState.value = DPSdk.isStartSuccess()
    }
}

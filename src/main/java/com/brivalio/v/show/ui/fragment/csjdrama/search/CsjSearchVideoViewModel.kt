/*
 * Runs a keyword drama search through DPSdk one page at a time and posts each callback outcome,
 * success or failure, to searchResultLiveData as a DramaPageResult. searchDrama2 owns the paging:
 * pageIndex restarts at 1 on refresh and advances only after a successful page. If DPSdk has not
 * started, no request is made and nothing is posted.
 */
package com.brivalio.v.show.ui.fragment.csjdrama.search

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.DramaPageResult

class CsjSearchVideoViewModel : BaseViewModel() {

    val tag = "SearchVideoViewModel"
    var pageIndex: Int = 1
    val pageSize: Int = 10
    val searchResultLiveData = MutableLiveData<DramaPageResult<out DPDrama>>()
    val keywordLiveData = MutableLiveData<String>()


    fun searchDrama2(isRefresh: Boolean, keyword: String?) {
        if (isRefresh) {
            pageIndex = 1
        }
        if (DPSdk.isStartSuccess()) {
            // A null keyword is sent as an empty string.
            DPSdk.factory().searchDrama(
                keyword ?: "",
                true,
                pageIndex,
                pageSize,
                object : IDPWidgetFactory.DramaCallback {
                    //失败
                    override fun onError(code: Int, msg: String?) {
                        Log.d(tag, "onError() called with: p0 = $code, \n\np1 = $msg")
                        // A failure carries only success false and the refresh flag. pageIndex
                        // stays put, so the next non-refresh call asks for the same page.
                        val result = DramaPageResult<DPDrama>(
                            success = false,
                            isRefresh = isRefresh
                        )
                        searchResultLiveData.value = result
                    }

                    override fun onSuccess(
                        dpDramaList: MutableList<DPDrama>?,
                        map: MutableMap<String, Any>?
                    ) {
                        Log.d(tag, "onSuccess() called with: p0 = $dpDramaList, p1 = $map")
                        //访问成功后页码自增
                        pageIndex++
                        val pageData: MutableList<DPDrama> = dpDramaList ?: arrayListOf()


                        //是否已满一页
                        val isDataFull: Boolean = pageSize <= dpDramaList?.size ?: 0

                        //刷新并返回空为最后一页
                        val isLastPage: Boolean = isRefresh && pageData.isEmpty()

                        // Example with pageSize 10: 10 results give isDataFull true and 4 give
                        // false. On refresh a null or empty list gives isLastPage true, because
                        // pageData turns null into an empty list.
                        val dramaPageResult = DramaPageResult(
                            success = true,
                            isRefresh = isRefresh,
                            isLastPage = isLastPage,
                            isDataFull = isDataFull,
                            dramaList = pageData
                        )
                        searchResultLiveData.value = dramaPageResult

                    }
                })
        }

    }

}

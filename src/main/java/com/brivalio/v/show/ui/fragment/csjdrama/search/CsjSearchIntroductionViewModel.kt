/*
 * Loads short-drama pages from the DPSdk factory and posts each outcome as a DramaPageResult on
 * dramasLiveData, while categories from RequestHelper go to classifyLiveData. requestDramasList is
 * the entry point: a refresh resets the shared pageIndex to 1, then it takes the category path or
 * the recommend path. On the recommend path the first load fetches an id list and shows those
 * dramas by id. Later pages come from the full catalogue with those ids filtered out, with idList
 * and firstLoad carrying this state between calls.
 */
package com.brivalio.v.show.ui.fragment.csjdrama.search

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.garrilix.common.bean.drama.DramaFenleiBean
import com.garrilix.common.bean.drama.GetVedioIdsBean
import com.garrilix.common.network.mvvm.RequestFailure
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.DramaPageResult
import unnamed.RequestHelper

//穿山甲的短剧分类
class CsjSearchIntroductionViewModel : BaseViewModel() {

    val tag = "CsjSearchIntroductionViewModel"
    /**
     * This one-based page counter is shared by the category and full-catalogue requests. Each
     * successful page of those adds one, a failure leaves it so the same page is asked again, and
     * the by-id request never touches it.
     */
    var pageIndex: Int = 1
    val pageSize: Int = 10
    val dramasLiveData = MutableLiveData<DramaPageResult<DPDrama>>()
    val classifyLiveData = MutableLiveData<DramaFenleiBean>()

    //精选首次加载时先按接口返回的id请求
    var firstLoad = true
    /**
     * These ids are filled by each id fetch after a clear. requestDramaByIds asks for exactly
     * these, and filterDramas drops them from full-catalogue pages.
     */
    val idList = ArrayList<Long>()

    private fun getIds(): List<Long>? {
        return idList
    }

    //根据分类标签搜索
    private fun requestDramasByClassify(classifyName: String, isRefresh: Boolean) {
        // If DPSdk has not started, nothing is requested and nothing is posted, so observers get
        // no result for this call.
        if (DPSdk.isStartSuccess()) {
            DPSdk.factory()
                .requestDramaByCategory(
                    classifyName,
                    pageIndex,
                    pageSize,
                    object : IDPWidgetFactory.DramaCallback {
                        override fun onError(code: Int, msg: String?) {
                            val result = DramaPageResult<DPDrama>(
                                success = false,
                                isRefresh = isRefresh
                            )
                            dramasLiveData.value = result
                        }

                        override fun onSuccess(
                            dpDramaList: MutableList<DPDrama>?,
                            map: MutableMap<String, Any>?
                        ) {
                            pageIndex++
                            val pageData: MutableList<DPDrama> = dpDramaList ?: arrayListOf()
                            // Elvis binds tighter than <=, so a null list counts as 0. With
                            // pageSize 10, a list of 10 gives true, while 7 or null give false.
                            val isDataFull: Boolean = pageSize <= dpDramaList?.size ?: 0
                            // Only an empty refresh page counts as last. An empty later page, or a
                            // null list on refresh, gives false.
                            val isLastPage: Boolean = isRefresh && dpDramaList?.isEmpty() == true
                            val dramaPageResult = DramaPageResult(
                                success = true,
                                isRefresh = isRefresh,
                                isLastPage = isLastPage,
                                isDataFull = isDataFull,
                                dramaList = pageData
                            )
                            dramasLiveData.value = dramaPageResult
                        }
                    })
        }
    }

    /**
     * Loads the next full-catalogue page at pageIndex and strips the stored ids before posting.
     */
    private fun requestAllDramas(isRefresh: Boolean) {
        if (DPSdk.isStartSuccess()) {
            DPSdk.factory()
                .requestAllDrama(
                   pageIndex,
                    pageSize,
                    true,
                    object : IDPWidgetFactory.DramaCallback {
                        override fun onError(code: Int, msg: String?) {
                            val result = DramaPageResult<DPDrama>(
                                success = false,
                                isRefresh = isRefresh
                            )
                            dramasLiveData.value = result
                        }

                        override fun onSuccess(
                            //获取到所有的列表
                            dpDramaList: MutableList<DPDrama>?,
                            map: MutableMap<String, Any>?
                        ) {
                            pageIndex++
                            val dataList = filterDramas(dpDramaList)
                            // Example: a page of 10 whose ids are all stored filters to 0. The
                            // next page, already advanced, is then fetched with the same refresh
                            // flag, repeating until a page keeps something or comes back empty.
                            if ((dpDramaList?.size ?: 0) > 0 && (dataList?.size ?: 0) == 0) {
                                //增量的数据全都给过滤掉了，就要继续刷新一次
                                Log.e(tag, "过滤后是空的，继续请求")
                                requestAllDramas(isRefresh)
                            } else {
                                // isDataFull uses the unfiltered size, so 10 fetched with 3
                                // removed still reports a full page while posting 7 dramas.
                                val isDataFull: Boolean = pageSize <= dpDramaList?.size ?: 0
                                val isLastPage: Boolean = isRefresh && dpDramaList?.isEmpty() == true
                                val dramaPageResult = DramaPageResult(
                                    success = true,
                                    isRefresh = isRefresh,
                                    isLastPage = isLastPage,
                                    isDataFull = isDataFull,
                                    dramaList = dataList?:ArrayList()
                                )
                                dramasLiveData.value = dramaPageResult
                            }

                        }
                    })
        }
    }

    /**
     * Requests the stored ids in one call with no paging. pageIndex is not advanced, and a success
     * always reports isDataFull true.
     */
    private fun requestDramaByIds(isRefresh: Boolean) {
        if (DPSdk.isStartSuccess()) {
            DPSdk.factory()
                .requestDrama(
                    getIds(),
                    object : IDPWidgetFactory.DramaCallback {
                        override fun onError(code: Int, msg: String?) {
                            val result = DramaPageResult<DPDrama>(
                                success = false,
                                isRefresh = isRefresh
                            )
                            dramasLiveData.value = result
                        }

                        override fun onSuccess(
                            dpDramaList: MutableList<DPDrama>?,
                            map: MutableMap<String, Any>?
                        ) {
                            // firstLoad is set false only here, so a failed or empty id fetch
                            // leaves it true and the next recommend load fetches ids again.
                            firstLoad = false
                            val isLastPage: Boolean = isRefresh && dpDramaList?.isEmpty() == true
                            val dramaPageResult = DramaPageResult(
                                success = true,
                                isRefresh = isRefresh,
                                isLastPage = isLastPage,
                                isDataFull = true,
                                dramaList = dpDramaList?:ArrayList()
                            )
                            dramasLiveData.value = dramaPageResult
                        }
                    })
        }
    }

    /**
     * Returns originData as is when no ids are stored and null for null input. Otherwise it builds
     * a new list without any drama whose id is stored, logging each one removed.
     */
    fun filterDramas(originData: List<DPDrama>?): List<DPDrama>? {
        val ids = getIds()

        if (ids == null || ids.isEmpty()) {
            return originData

        }
        val dramas = originData?.filter {
            val contains = ids.contains(it.id)
            if (contains) {
                Log.d(tag, "过滤： ${it.id}")
            }
            return@filter !contains
        }?.toList()
        return dramas
    }


    /**
     * Fetches the drama categories and posts the returned bean to classifyLiveData.
     */
    fun requestSearchClassification() {
        RequestHelper.request(this)
            .getDramaClassify(
                //获取短剧分类
                RequestManagerFailKT({
                    classifyLiveData.value = it
                })
            )
    }

    /**
     * classifyName is used only when isRecommend is false.
     */
    fun requestDramasList(isRefresh: Boolean, classifyName: String, isRecommend: Boolean) {
        if (isRefresh) {
            pageIndex = 1
        }


        if (isRecommend) {

            if (firstLoad) {

                requestGetVedioIds({
                    //表示是精选，那就要通过接口获取到精选的id
                    idList.clear()
                    // idList is cleared before this check, so a null or empty response also drops
                    // earlier ids, and filterDramas then keeps every drama.
                    if (it != null && !it.id_list.isNullOrEmpty()) {
                        idList.addAll(it.id_list)

                        Log.d(tag, "onSuccess() called with: ids:${getIds()}")
                        requestDramaByIds(isRefresh)
                    } else {
                        // With no ids from the server, the full catalogue is loaded, as a refresh
                        // or as the next page.
                        requestAllDramas(isRefresh)
                    }
                }, {
                    val result = DramaPageResult<DPDrama>(
                        success = false,
                        isRefresh = isRefresh
                    )
                    dramasLiveData.value = result
                })
            } else {
                // The id load leaves pageIndex as it was, so on a fresh view model the first
                // catalogue page after it is page 1.
                requestAllDramas(isRefresh)
            }


        }
        else {
            requestDramasByClassify(classifyName, isRefresh)
        }
    }


    /**
     * Sends the id request and passes the bean or the RequestFailure straight to the given
     * callbacks.
     */
    fun requestGetVedioIds(onSuccessCallback: (data: GetVedioIdsBean?)->Unit, onFailedCallback: (exception: RequestFailure) -> Unit){

        RequestHelper.request(this)
            .getVideoIds(
                RequestManagerFailKT({
                    onSuccessCallback.invoke(it)
                }, {
                    onFailedCallback.invoke(it)
                })
            )
    }
}

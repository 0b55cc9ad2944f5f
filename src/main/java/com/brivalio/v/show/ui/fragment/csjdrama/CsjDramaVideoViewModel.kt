/*
 * Holds two LiveData for the theater screens: categories fetched through RequestHelper, and up to
 * 20 history entries of page 1 from the drama SDK. Each of these requests writes null on failure,
 * so observers see a failure as null. requestGetUserRewardExpAndMoney forwards straight to the
 * server call with the caller's callback.
 */
package com.brivalio.v.show.ui.fragment.csjdrama

import androidx.lifecycle.MutableLiveData
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.garrilix.common.bean.GetUserRewardExpAndMoneyBean
import com.garrilix.common.bean.drama.DramaFenleiBean
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestHelper

/** The theater tab's categories (from the server) and watch history (from the drama SDK). */
class CsjDramaVideoViewModel : BaseViewModel() {
    val historyDramaList = MutableLiveData<List<DPDrama>?>()
    val dramaFenleiResult = MutableLiveData<DramaFenleiBean?>()

    fun requestDramaFenlei() = RequestHelper.request(this).getDramaClassify(
        RequestManagerFailKT({ dramaFenleiResult.value = it }, { dramaFenleiResult.value = null }))

    fun requestHistoryDrama() {
        // Before the SDK has started nothing is requested, and historyDramaList keeps its last
        // value.
        if (!DPSdk.isStartSuccess()) return
        DPSdk.factory().getDramaHistory(1, 20, object : IDPWidgetFactory.DramaCallback {
            override fun onError(code: Int, msg: String?) {
                historyDramaList.value = null
            }

            override fun onSuccess(list: MutableList<DPDrama>?, extra: MutableMap<String, Any>?) {
                historyDramaList.value = list
            }
        })
    }

    fun requestGetUserRewardExpAndMoney(ecpm: String, chasing_drama: String?, cb: RequestManagerFailKT<GetUserRewardExpAndMoneyBean>) =
        RequestHelper.request(this).getUserRewardExpAndMoney(ecpm, chasing_drama.orEmpty(), cb)
}

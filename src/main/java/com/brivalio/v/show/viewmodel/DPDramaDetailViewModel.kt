package com.brivalio.v.show.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.sdk.dp.DPDrama
import com.garrilix.common.app.AppState
import com.garrilix.common.bean.GetUserRewardExpAndMoneyBean
import com.garrilix.common.bean.HomePageBean
import com.garrilix.common.bean.drama.DramaRedBean
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestHelper

/** The player's unlock state (from the server) and its reward and unlock requests. */
class DPDramaDetailViewModel : BaseViewModel() {
    private val stopFloating = MutableLiveData<Boolean?>()
    private val homePage = MutableLiveData<HomePageBean>()
    /** What an ad's unlock paid, and the circle red packet's progress. */
    val unlockRedBean = MutableLiveData<DramaRedBean?>()
    var drama: DPDrama? = null

    fun stopFloatingEvent(): LiveData<Boolean?> = stopFloating

    fun homePageData() = homePage

    fun requestHomePage(dramaId: String) =
        RequestHelper.request(this).getDramaHomePage(dramaId, RequestManagerFailKT({ it?.let { homePage.value = it } }))

    fun updateDrama(drama: DPDrama?) {
        this.drama = drama
    }

    fun reportPlay(dramaId: String, index: String) = RequestHelper.request(this).reportPlay(dramaId, index, RequestManagerFailKT({}))

    /** An unlock ad was watched: the float views stop so their rewards do not mix with the unlock's. */
    fun reportAdWatched() {
        stopFloating.value = true
    }

    fun requestUnlockReward(cb: RequestManagerFailKT<Any>) = RequestHelper.request(this).unlockReward(cb)

    /** Members unlock without an ad. */
    fun canFreeUnlock() = AppState.isVip()

    fun requestUserRewardExpAndMoney(id: String, chasingDrama: String, cb: RequestManagerFailKT<GetUserRewardExpAndMoneyBean>) =
        RequestHelper.request(this).getUserRewardExpAndMoney(id, chasingDrama, cb)

    fun unlockDrama(ecpm: String, dramaId: String, episodes: String, onSuccess: () -> Unit, onFail: () -> Unit) =
        RequestHelper.request(this).unlockDrama(ecpm, dramaId, episodes, RequestManagerFailKT({
            onSuccess()
            if (ecpm.isNotEmpty()) unlockRedBean.value = it
        }, { onFail() }))
}

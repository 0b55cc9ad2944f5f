/*
 * load() publishes LOADING at once, then either SUCCESS with the server's circle red packet or
 * ERROR with its message, all through resourceLiveData. reward() posts a claim for the packet and
 * puts the server's answer in redBeanLiveData. Observers of resourceLiveData can therefore draw a
 * loading, content or error state from one value.
 */
package com.brivalio.v.show.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.drama.DramaCircleRedBean
import com.garrilix.common.bean.drama.DramaRedBean
import com.garrilix.common.network.Resource
import com.garrilix.common.network.Status
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestHelper

/** The drama circle red packet: its state while loading, and the rewards its videos claim. */
class DramaRedViewModel : BaseViewModel() {
    val resourceLiveData = MutableLiveData<Resource<DramaCircleRedBean?>?>()
    val redBeanLiveData = MutableLiveData<DramaRedBean?>()

    fun load() {
        resourceLiveData.value = Resource(Status.LOADING, null)
        RequestHelper.request(this).getCircleRed(RequestManagerFailKT(
            { resourceLiveData.value = Resource(Status.SUCCESS, it) },
            { resourceLiveData.value = Resource(Status.ERROR, null, it.errorMsg) }))
    }

    /**
     * A null adEcpm is sent as an empty string. The answer, null included, replaces
     * redBeanLiveData's value.
     */
    fun reward(type: String, ecpm: String, redId: String, adEcpm: String?) =
        RequestHelper.request(this).circleRedReward(type, ecpm, redId, adEcpm.orEmpty(), RequestManagerFailKT({ redBeanLiveData.value = it }))
}

package com.brivalio.v.show.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.VipRechargeBean
import com.garrilix.common.network.mvvm.RequestManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The recharge dialog's plans for a drama (or the whole site) and offer type; null when they cannot be had. */
class VipRechargeViewModel : BaseViewModel() {
    private val vipData = MutableLiveData<VipRechargeBean?>()

    fun vipLiveData(): LiveData<VipRechargeBean?> = vipData

    fun loadVipData(dramaId: String, actionType: Int) {
        RequestManager.with(this).vipPlans(dramaId, actionType, RequestManagerFailKT({ vipData.value = it }, { vipData.value = null }))
    }
}

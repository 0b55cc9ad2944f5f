/*
 * Requests update information for a given version through Repository and publishes non-null
 * results in updateInfo. A null response leaves the previous value in place.
 */
package com.garrilix.splash.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.network.mvvm.ResponseCallback
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.Repository

class MainViewModel : BaseViewModel() {
    val updateInfo = MutableLiveData<UpdateInfoBean>()

    //请求新版本信息
    fun requestNewVersion(version: String) {
        Repository.get(this)
            .request(version, "", ResponseCallback { resp ->
                if (resp != null) {
                    updateInfo.value = resp
                }

            })
    }
}

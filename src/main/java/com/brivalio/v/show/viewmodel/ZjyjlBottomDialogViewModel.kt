/*
 * Loads the drama pass task into passData and failure messages into toastData. It numbers requests
 * so that only the latest one's answer is used.
 */
package com.brivalio.v.show.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.drama.DramaPassRenWuBean
import com.garrilix.common.network.mvvm.RequestManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ZjyjlBottomDialogViewModel : BaseViewModel() {
    val passData = MutableLiveData<DramaPassRenWuBean>()
    val toastData = MutableLiveData<String>()
    private var request = 0

    fun requestPassData() {
        // Each call takes a new number. If call 1 is still running when call 2 starts, call 1's
        // answer sees 1 != 2 and is ignored, as happens after reset().
        val n = ++request
        RequestManager().dramaPassTask(RequestManagerFailKT({ if (n == request && it != null) passData.value = it },
            { if (n == request) toastData.value = it.errorMsg }))
    }

    /** Drops the answer of a request still running. */
    fun reset() {
        request++
    }
}

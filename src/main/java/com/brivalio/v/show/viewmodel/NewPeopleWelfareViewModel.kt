/*
 * Loads the new-user drama list from the server and exposes it read-only through getDramaListData.
 * Each answer, null included, replaces the previous one.
 */
package com.brivalio.v.show.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.drama.NewPeopleDramaBean
import com.garrilix.common.network.mvvm.RequestManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class NewPeopleWelfareViewModel : BaseViewModel() {
    private val dramaListData = MutableLiveData<NewPeopleDramaBean?>()

    fun getDramaListData(): LiveData<NewPeopleDramaBean?> = dramaListData

    fun requestDramaList() = RequestManager().newPeopleDramaList(RequestManagerFailKT({ dramaListData.value = it }))
}

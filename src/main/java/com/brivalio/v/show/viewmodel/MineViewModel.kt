/*
 * loadMine wraps the server's Mine data, or its error message, in a Resource. The cache size and
 * cache clearing run on the caller's thread. They cover the internal cache directory and, when it
 * exists, the external one, both from cacheDirs.
 */
package com.brivalio.v.show.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.AppUtils
import com.garrilix.common.bean.MineBean
import com.garrilix.common.network.Resource
import com.garrilix.common.network.Status
import com.garrilix.common.network.mvvm.RequestManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import java.io.File

/** The Mine page: the user, membership and menu from the server; the app's cache size (MB) and clearing it. */
class MineViewModel : BaseViewModel() {
    val mineResult = MutableLiveData<Resource<MineBean>?>()
    val cacheSizeResult = MutableLiveData<String>()
    val clearCacheResult = MutableLiveData<Boolean?>()

    fun loadMine() {
        RequestManager.with(this).mine(AppUtils.getAppVersionName(), RequestManagerFailKT(
            { mineResult.value = Resource(Status.SUCCESS, it) },
            { mineResult.value = Resource(Status.ERROR, null, it.errorMsg) }))
    }

    fun loadCacheSize(activity: Activity) {
        // Sums the length of every file below both directories. For example, 3,145,728 bytes
        // divided by 1024 twice gives "3.00".
        val bytes = cacheDirs(activity).sumOf { dir -> dir.walkBottomUp().filter { it.isFile }.sumOf { it.length() } }
        cacheSizeResult.value = String.format("%.2f", bytes / 1024.0 / 1024.0)
    }

    fun clearCache(activity: Activity) {
        // True only if every top-level entry of every cache directory is deleted. all() stops at
        // the first failure and leaves the remaining entries. The size is read again afterwards in
        // either case.
        clearCacheResult.value = cacheDirs(activity).all { dir -> dir.listFiles().orEmpty().all { it.deleteRecursively() } }
        loadCacheSize(activity)
    }

    private fun cacheDirs(activity: Activity): List<File> = listOfNotNull(activity.cacheDir, activity.externalCacheDir)
}

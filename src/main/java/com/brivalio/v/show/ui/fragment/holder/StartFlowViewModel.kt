/*
 * Holds the checks and side effects behind the start-up flow. Each step has a should query and a
 * mark method that records in PrefsStore that the step has happened, and the drama step also keeps
 * an in-memory flag. The queries combine server config from AppConfigHolder with these stored
 * flags, so callers must mark a step to keep it from showing again. loadNewUserDrama picks a
 * source by drama type, requesting either the app's own drama info or a drama from the ByteDance
 * drama SDK, and reports back through success or fail callbacks.
 */
package com.brivalio.v.show.ui.fragment.holder

import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.garrilix.common.bean.drama.DramaUserActionBean
import com.garrilix.common.network.NetworkRequest
import com.garrilix.common.network.mvvm.RequestCallback
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppConfigHolder
import unnamed.DateUtils
import unnamed.PrefsStore
import unnamed.RequestManager

class StartFlowViewModel : BaseViewModel() {

    /**
     * Covers the current view model lifetime, alongside the persisted KEY_IS_AUTO_SKIPPED_DRAMA
     * flag.
     */
    private var autoSkipped = false




    fun markLoginDialogClosed() {
        PrefsStore.putBoolean("KEY_IS_CLOSE_LOGIN_DIALOG", true)
    }

    // 是否展示登录弹窗：配置开启且未关闭过
    fun shouldShowLoginDialog(): Boolean {
        val isClosed = PrefsStore.getBoolean("KEY_IS_CLOSE_LOGIN_DIALOG", false)
        return AppConfigHolder.config.isIs_show_wechat_sign_in && !isClosed
    }

    // 用于客户端是否显示微信登录的弹框
    fun requestIsShowLoginDialog() {
        NetworkRequest.with(this).isShowLoginDialog(RequestCallback {

        })
    }

    /**
     * True whenever the stored yyyy-MM-dd string differs from today, including when nothing has
     * been stored. Together with markCpShownToday, this allows the ad once per calendar day.
     */
    fun isFirstShowToday(): Boolean {
        val day = PrefsStore.getString("KEY_DAY_FIRST_SHOW_CPAD", "")
        val current = DateUtils.currentDate("yyyy-MM-dd")
        // 判断客户端是否已经展示
        return day != current
    }

    fun shouldShowTodayCp(): Boolean {
        // The ?. chain compared with == true treats a missing config or a null flag as off.
        return AppConfigHolder.config?.ad_ctrl_config?.is_first_logintoday_cp == true && isFirstShowToday()
    }

    fun markCpShownToday() {
        val current = DateUtils.currentDate("yyyy-MM-dd")
        PrefsStore.putString("KEY_DAY_FIRST_SHOW_CPAD", current)
    }



    /***
     * 短剧属于哪个平台，rd平台或穿山甲平台
     */
    private fun getDramaType(): Int {
        // Fixed at 1, so callers always take the type 1 branch that uses newpeople_csj_dramaId.
        val dramaType = 1
        return dramaType
    }

    /*** 是否自动播放新人承接短剧*/
    fun shouldAutoPlayNewUserDrama(): Boolean {
        val isNew = AppConfigHolder.config?.userData?.isNew ?: 0
        var id = AppConfigHolder.config?.short_play_config?.newpeople_dramaId
        val csjId = AppConfigHolder.config?.short_play_config?.newpeople_csj_dramaId ?: 0L
        val isAutoSkipped = PrefsStore.getBoolean("KEY_IS_AUTO_SKIPPED_DRAMA", false)
        // All four conditions must hold. For example, under type 1 a new user (isNew 1) with csjId
        // 0 gets false, and so does a missing config, since isNew then defaults to 0.
        return  !autoSkipped && isNew == 1 &&
                ((getDramaType() == 0 && !id.isNullOrEmpty()) || (getDramaType() == 1 && csjId > 0)) &&
                !isAutoSkipped
    }

    fun markDramaAutoSkipped() {
        PrefsStore.putBoolean("KEY_IS_AUTO_SKIPPED_DRAMA", true)
        autoSkipped = true
    }

    /**
     * On success, receives a DramaUserActionBean (type 0) or a DPDrama (type 1). fail runs for a
     * missing RD id, a drama SDK that has not started, or an unknown type.
     */
    fun loadNewUserDrama(success: Function1<Any, Unit>,
                         fail: Function0<Unit>) {
        var id = AppConfigHolder.config?.short_play_config?.newpeople_dramaId
        var csjId = AppConfigHolder.config?.short_play_config?.newpeople_csj_dramaId ?: 0L
        if (getDramaType() == 0) { // 0 RD ,1 穿山甲
            if (!id.isNullOrEmpty())
                requestDramasInfo(id, success, fail)
            else
                fail.invoke()
        } else if (getDramaType() == 1) {
            requestCsjDrama(csjId, success, fail)
        } else {
            fail.invoke()
        }
    }

    private fun requestDramasInfo(id: String,
                                  success: Function1<Any, Unit>,
                                  fail: Function0<Unit>) {
        RequestManager.with(this)
            .getDramasInfo(id, "0", RequestManagerFailKT<DramaUserActionBean>({
                success.invoke(it!!)
            }, {
                fail.invoke()
            }))
    }

    private fun requestCsjDrama(id: Long,
                                success: Function1<Any, Unit>,
                                fail: Function0<Unit>) {
        // Without a started SDK the request is not attempted and fail runs straight away.
        if (DPSdk.isStartSuccess()) {
            val provider = DPSdk.factory()
            val list = ArrayList<Long>()
            list.add(id)
            provider.requestDrama(list, object : IDPWidgetFactory.DramaCallback {
                override fun onError(code: Int, msg: String) {
                    fail.invoke()
                }

                override fun onSuccess(
                    dramaList: MutableList<DPDrama>?,
                    extra: MutableMap<String, Any>?
                ) {
                    // Only the first drama of the result is passed on; a null or empty list counts
                    // as failure.
                    if (dramaList != null && dramaList.size > 0) {
                        success.invoke(dramaList[0])
                    } else {
                        fail.invoke()
                    }
                }

            })
        } else {
            fail.invoke()
        }

    }
}

/*
 * Holds one LiveData per home-tab request, plus text and flag LiveData for the layout to bind to.
 * Every request passes through into(), which puts the server's answer in its LiveData. A failure
 * becomes a toast plus a FailedTypeBean that names the call. Only the home-data request waits for
 * ensureLogin; the red-packet, yuanbao, new-user, sign-in and RTA calls go straight to one shared
 * RequestManager.
 */
package com.brivalio.v.show.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.FailedTypeBean
import com.garrilix.common.bean.HomeCircleRedBean
import com.garrilix.common.bean.HomePageBean
import com.garrilix.common.bean.NewUserRedBean
import com.garrilix.common.bean.NewerSevenSignInBean
import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.network.mvvm.RequestManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.DialogHelper
import unnamed.UserManager

/** The home tab's data and rewards, and the texts its layout shows. */
class HomeDrawVideoViewModel : BaseViewModel() {
    /**
     * Each failure carries its call's name, such as "requestAdRed", so one observer can tell which
     * load failed.
     */
    val failedData = MutableLiveData<FailedTypeBean>()
    val homePageData = MutableLiveData<HomePageBean>()
    val circleRedData = MutableLiveData<HomeCircleRedBean>()
    val dpVideoRedData = MutableLiveData<HomeCircleRedBean>()
    val yuanBaoData = MutableLiveData<HomeCircleRedBean>()
    val adRedData = MutableLiveData<HomeCircleRedBean>()
    val newUserRedData = MutableLiveData<NewUserRedBean>()
    val signInData = MutableLiveData<NewerSevenSignInBean>()
    val rtaTargetData = MutableLiveData<RtaIsTargetBean>()

    /**
     * No method in this class sets the texts and flags from here down; callers fill them.
     */
    val rewardGoldText = MutableLiveData<String>()
    val rewardYbText = MutableLiveData<String>()
    val goldText = MutableLiveData<String>()
    val ybGoldText = MutableLiveData<String>()
    val glTixianText = MutableLiveData<String>()
    val ybTixianText = MutableLiveData<String>()
    val ybCountdownText = MutableLiveData<String>()
    val showYbCountdown = MutableLiveData<Boolean>()
    val showGlTixian = MutableLiveData<Boolean>()
    val showYbTixian = MutableLiveData<Boolean>()

    /**
     * Shared by every request in this view model.
     */
    private val api = RequestManager()

    /** Success sets [data]; a failure is told to the user and in failedData, and [data] gets null when [nullOnFail]. */
    private fun <T> into(callType: String, data: MutableLiveData<T>, nullOnFail: Boolean = false) =
        RequestManagerFailKT<T>({ if (it != null || nullOnFail) data.value = it }) {
            // On failure the message is toasted and recorded in failedData, whatever nullOnFail
            // is. On success a null answer is dropped unless nullOnFail is set, so homePageData
            // keeps its last page while newUserRedData is cleared.
            DialogHelper.showToast(it.errorMsg)
            failedData.value = FailedTypeBean(callType, it.errorMsg)
            if (nullOnFail) data.value = null
        }

    /** The first load may come before the app's device login has answered. */
    fun requestHomeData(isReward: String) =
        UserManager.getInstance().ensureLogin { api.homePageData(isReward, into("requestPageData", homePageData)) }

    fun requestCircleRed(ecpm: String, redId: String) = api.homeCircleRed(ecpm, redId, into("requestHomeCircleRed", circleRedData))

    fun requestDpVideoRed(redId: String) = api.homeXiaoERed(redId, into("requestHomeXiaoERed", dpVideoRedData))

    fun requestYuanBao(ecpm: String) = api.circleYuanBao(ecpm, into("requestCircleYuanBao", yuanBaoData))

    fun requestAdRed(ecpm: String, redId: String, adEcpm: String) = api.homeAdRed(ecpm, redId, adEcpm, into("requestAdRed", adRedData))

    /**
     * These three calls pass nullOnFail, so observers see null both for a null answer and for a
     * failure.
     */
    fun requestNewUserRed() = api.newUserRed(into("requestNewUserRed", newUserRedData, true))

    fun requestSignInData() = api.signInData(into("requestSignInData", signInData, true))

    fun requestRtaTarget() = api.rtaTarget(into("requestRtaTarget", rtaTargetData, true))
}

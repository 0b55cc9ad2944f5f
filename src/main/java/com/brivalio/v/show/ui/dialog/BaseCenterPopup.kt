/*
 * Base for centered popups tied to an Activity. onCreate fetches the reward-ad presenter instance
 * for that activity. loadBottomAd either collapses the given container or hands it to the
 * bottom-ad presenter. onDismiss drops any EventBus registration a subclass made before the
 * parent's dismissal runs.
 */
package com.brivalio.v.show.ui.dialog

import android.app.Activity
import android.widget.FrameLayout
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.BottomAdPresenter
import com.garrilix.common.app.AppState
import com.garrilix.common.bean.BottomADParam
import com.lxj.xpopup.core.CenterPopupView
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import unnamed.AppConfigHolder

abstract class BaseCenterPopup(
    private val mActivity: Activity,
    private val callback: (() -> Unit)? = null
) : CenterPopupView(mActivity) {

    override fun onCreate() {
        super.onCreate()
        // The returned presenter is not stored, so only the getInstance call for this activity has
        // an effect here.
        BestInterFullRewardAdPresenter.getInstance(mActivity)
    }

    /**
     * 底部广告
     */
    open fun loadBottomAd(bottomAdFrameLayout: FrameLayout?, params: BottomADParam) {
        // A hidden channel and a disabled dialog bottom-ad switch both collapse the container. A
        // null container is skipped by the safe calls.
        if (AppState.channel.isHidden()) {
            bottomAdFrameLayout?.gone()
            return
        }
        /**
         * 是否展示底部广告
         */
        val isShowAD = (AppConfigHolder.instance.isDialog_bottom_ad_switch())
        if (!isShowAD) {
            bottomAdFrameLayout?.gone()
            return
        }
        val bottomAdPresenter = BottomAdPresenter.get(mActivity)
        // The presenter is configured from the param bean before show attaches the ad to the
        // container.
        bottomAdPresenter.setParams(params.isDialog, params.module_type, params.did)
        bottomAdPresenter.show(mActivity, bottomAdFrameLayout)
    }

    override fun onDismiss() {
        // The check avoids unregistering a popup that never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        super.onDismiss()
    }
}

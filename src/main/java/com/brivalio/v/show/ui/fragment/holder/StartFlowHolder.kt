/*
 * Builds the start-up flow for a fragment. Up to three steps are registered with a
 * FlowTriggerManager: a login popup, an interstitial ad and an automatic jump to a new-user drama.
 * Each step is added only when the matching StartFlowViewModel check passes, and each calls
 * trigger.next() on every exit path so the manager can move on. The view model is created lazily
 * from the fragment, but the activity is read at construction, so the holder must be built while
 * the fragment is attached. finishCallback is read only when the login popup reports a result of
 * 1.
 */
package com.brivalio.v.show.ui.fragment.holder

import android.app.Activity
import android.graphics.Color
import android.util.Log
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bytedance.sdk.dp.DPDrama
import com.garrilix.common.bean.drama.DramaUserActionBean
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.brivalio.v.show.ui.dialog.LoginDialog
import com.brivalio.v.show.ui.fragment.csjdrama.CsjDramaDetailFragment
import com.brivalio.v.show.ui.util.FlowTriggerManager
import com.brivalio.v.show.ui.util.FlowTriggerManager.FlowTrigger
import com.brivalio.v.show.ui.util.FlowTriggerManager.FlowTriggerAction
import unnamed.AdLoader
import unnamed.JsonUtils
import com.lxj.xpopup.interfaces.SimpleCallback

class StartFlowHolder(fragment: Fragment) {

    val tag = "StartFlowHolder"

    /**
     * Scoped to the passed fragment, so anything else asking that fragment's ViewModelProvider for
     * StartFlowViewModel gets this same instance.
     */
    private val mViewModel by lazy {
        ViewModelProvider(fragment).get(StartFlowViewModel::class.java)
    }
    private val flowManager = FlowTriggerManager()

    val activity: Activity = fragment.requireActivity()

    /**
     * Set by the owner before the login popup returns; it is invoked only when the popup's
     * callback receives 1.
     */
    var finishCallback: Function0<Unit>? = null


    fun initFlow() {
        // 新人红包：登录弹窗
        if (mViewModel.shouldShowLoginDialog()) {
            val loginTrigger = flowManager.createTrigger(object : FlowTriggerAction {
                override fun run(trigger: FlowTrigger) {
                    val builder = XPopup.Builder(activity)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .shadowBgColor(Color.parseColor("#CC000000"))
                    // Any result moves the flow on, and only result 1 also fires finishCallback.
                    val view = LoginDialog(activity, mViewModel, {
                        if (it == 1) {
                            finishCallback?.invoke()
                        }
                        trigger.next()
                    })
                    builder.setPopupCallback(object : SimpleCallback() {
                        override fun onShow(popupView: BasePopupView) {
                            super.onShow(popupView)
                            // The closed flag is written when the popup appears, not when it is
                            // dismissed, so a popup the user never closes is still not offered
                            // again.
                            mViewModel.markLoginDialogClosed()
                        }
                    })
                    builder.asCustom(view).show()
                }
            }, "新人红包")
            flowManager.addTrigger(loginTrigger)
        }

        // 新人插屏
        if (mViewModel.shouldShowTodayCp()) {
            val todayCpTrigger = flowManager.createTrigger(object : FlowTriggerAction {
                override fun run(trigger: FlowTrigger) {
                    mViewModel.markCpShownToday()
                    // Both callbacks advance the flow, so the sequence continues whichever one the
                    // loader calls.
                    AdLoader.show(activity, 10011, null,
                        { trigger.next() },
                        { trigger.next() })
                }
            }, "新人插屏")
            flowManager.addTrigger(todayCpTrigger)
        }

        // 自动播放新人承接素材
        if (mViewModel.shouldAutoPlayNewUserDrama()) {
            val dramaTrigger = flowManager.createTrigger(object : FlowTriggerAction {
                override fun run(trigger: FlowTrigger) {
                    // The flag is marked before loading, so a failed or empty load is not retried
                    // on a later start.
                    mViewModel.markDramaAutoSkipped()
                    mViewModel.loadNewUserDrama({
                        // Only a DPDrama opens CsjDramaDetailFragment, which receives the drama
                        // serialized to JSON under key_drama; a DramaUserActionBean result is
                        // dropped and the flow simply continues.
                        if (it !is DramaUserActionBean) {
                            if (it is DPDrama) {
                                Log.d(tag, "run() called")
                                BaseReplaceFragmentActivity.replaceFragment(CsjDramaDetailFragment(), activity,
                                    bundleOf("key_drama" to JsonUtils.toJson(it)))
                            }
                        }
                        trigger.next()
                    }, {
                        trigger.next()
                    })
                }
            }, "承接素材")
            flowManager.addTrigger(dramaTrigger)
        }
    }


}

/*
 * Shows the user's balance, level and either an avatar or a login prompt in a data-bound bar,
 * refreshed from a user-info request at construction, on every resume of the bound lifecycle owner
 * and after the withdraw fragment closes. Clicks in the layout reach WithdrawActions through the
 * binding variable, which opens the withdraw fragment, the web page or the unlogin dialog
 * depending on the WeChat-bind flag in the app config. Each user-info response also decides
 * whether a finger guide points at the withdraw button, using the next withdraw level stored in
 * prefs. startRedPaperAnim lays a temporary panel over the top activity's content and flies its
 * icons into this bar's icons before reloading user info.
 */
package com.brivalio.v.show.ui.view

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.garrilix.common.app.AppKT
import com.garrilix.common.bean.HeadUserInfoBean
import com.garrilix.common.network.mvvm.RequestManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.LayoutHomeWithdrawLevelBarBinding
import com.brivalio.v.show.ui.dialog.WithdrawUnLoginDialog
import com.brivalio.v.show.ui.fragment.WithdrawFragment
import com.brivalio.v.show.ui.util.LoginHelper
import com.brivalio.v.show.web.WebViewWithdrawActivity
import com.brivalio.v.utils.SoudPoolUtil
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.ActivityStackManager
import unnamed.AppConfigHolder
import unnamed.ImageLoadUtil
import unnamed.PrefsStore
import unnamed.ViewAnimator

/**
 * The init block casts the constructor context to AppCompatActivity, so the view must be inflated
 * with an AppCompatActivity context.
 */
class JLWithdrawLevelView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    val TAG: String = "JLWithdrawLevelView"
    /**
     * Assigned once in init; every UI access in this class goes through getDatabinding, which
     * asserts it is non-null.
     */
    private val databinding: LayoutHomeWithdrawLevelBarBinding?

    //用于管理Fragment的FragmentManager
    var manager: FragmentManager? = null

    var fragment: Fragment? = null

    /**
     * Throws if DataBindingUtil.bind returned null.
     */
    fun getDatabinding(): LayoutHomeWithdrawLevelBarBinding = databinding!!


    /**
     * Stays null until setFloatViewContainer is called; it is passed to the finger guide as the
     * layer the guide is drawn in.
     */
    var floatviewContainer: FrameLayout? = null

    fun get_databinding(): LayoutHomeWithdrawLevelBarBinding? {
        return databinding
    }



    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Log.d(TAG, "onAttachedToWindow() called")
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Log.d(TAG, "onDetachedFromWindow() called")
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        Log.d(TAG, "onVisibilityChanged() called with: changedView = $changedView, visibility = $visibility")
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        Log.d(TAG, "onWindowVisibilityChanged() called with: visibility = $visibility")
    }

    fun setFloatViewContainer(containerView: FrameLayout) {
        floatviewContainer = containerView;
    }

    /**
     * A Fragment owner supplies its child manager and an AppCompatActivity supplies its support
     * manager; any other owner leaves manager unchanged. Each call adds one more observer, so
     * binding twice makes two user-info requests per resume.
     */
    fun bindLifecycle(lifecycle: LifecycleOwner) {
        if (lifecycle is Fragment) {
            manager = lifecycle.childFragmentManager
        } else if (lifecycle is AppCompatActivity) {
            manager = lifecycle.supportFragmentManager
        }
        lifecycle.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                // Unregisters on destroy so the owner no longer holds this view through the
                // observer.
                lifecycle.lifecycle.removeObserver(this)
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                // Reloads the balance and level every time the owner resumes, for example after
                // returning from the withdraw web page.
                requestUserInfo()
            }
        })

    }


    /**
     * Created in init and never reassigned.
     */
    lateinit var finger: FingerTipView

    init {
        // Inflated with attachToRoot false and then added by addView, so the layout root becomes
        // this FrameLayout's only child.
        databinding = DataBindingUtil.bind<LayoutHomeWithdrawLevelBarBinding>(
            LayoutInflater.from(context)
                .inflate(R.layout.layout_home_withdraw_level_bar, this, false)
        )
        // Must be set before clicks happen, because the layout's click expressions call into this
        // object.
        getDatabinding().wickBinding = WithdrawActions()
        addView(getDatabinding().root)
        // Prepares the sound that startRedPaperAnim plays when the last icon flight starts.
        SoudPoolUtil.getInstance().init(context.applicationContext)

        finger = FingerTipView(
            context,
            "finger_guide_text/images",
            "finger_guide_text/data.json",
            0.2f
        )

        // The first load runs here, before any lifecycle owner is bound.
        requestUserInfo()

        // When a WeChat bind succeeds, the login prompt is swapped for the avatar without a new
        // request; a null head image URL loads an empty string.
        AppKT.getInstance().wechatBankBind.observeInActivity(context as AppCompatActivity) { bean ->
            Log.e("zhangsan", "收到微信绑定成功消息：" + bean?.headimgurl)
            getDatabinding().withDrawLoginTxt.visibility = GONE
            getDatabinding().rivAvatar.visibility = VISIBLE
            ImageLoadUtil.loadImage(context, bean?.headimgurl ?: "", getDatabinding().rivAvatar)
        }
    }


    fun requestUserInfo() {
        RequestManager().mainUserInfo(RequestManagerFailKT(
            { bean: HeadUserInfoBean? ->
                if (context != null) {
                    // Drops responses that arrive after the activity is destroyed or finishing, so
                    // views of a dead screen are not updated.
                    if (context is Activity && (context as Activity).isDestroyed) {
                        return@RequestManagerFailKT
                    }
                    if ((context as Activity).isFinishing) {
                        return@RequestManagerFailKT
                    }
                    // A null bean or null user_money shows "0元".
                    getDatabinding().withDrawMoney.text = "${bean?.user_money ?: "0"}元"
                    getDatabinding().withDrawLevel.text = "${bean?.user_level}"
                    // The avatar-or-prompt choice comes from the config flag, not from the
                    // response.
                    if (AppConfigHolder.appConfig.userData.isBind_wx) {
                        getDatabinding().rivAvatar.visibility = VISIBLE
                        getDatabinding().withDrawLoginTxt.visibility = GONE
                        ImageLoadUtil.loadImage(context, bean?.user_pic ?: "", getDatabinding().rivAvatar)

                    } else {
                        getDatabinding().rivAvatar.visibility = GONE
                        getDatabinding().withDrawLoginTxt.visibility = VISIBLE
                    }
                    checkShowFingerGuide2(bean)
                }


            }) {

        })

    }

    /**
     * An inner class, so its handlers can use manager, finger and onListener of the enclosing
     * view.
     */
    inner class WithdrawActions {
        fun showUnLoginDialog() {
            openUnLoginDialog(2);
        }

        /**
         * Does nothing when no manager was set by bindLifecycle. The listener gets true when the
         * fragment is shown and false when it is dismissed, after the bar has been refreshed.
         */
        fun openWithdrawFragment() {
            finger.hideGuide()
            manager?.let {
                val fragment = WithdrawFragment.newInstance()
                fragment.setDismissListener {
                    refresh()
                    onListener?.onWithdrawStateChanged(false)

                }
                fragment.showInstance(it)
                onListener?.onWithdrawStateChanged(true)
            }

        }

        /**
         * A bound user opens the personal-center URL from config; an unbound user gets dialog type
         * 2, the same as showUnLoginDialog.
         */
        fun onWithdrawClick() {
            if (AppConfigHolder.appConfig.userData.isBind_wx) {
                val withdraw_url: String = AppConfigHolder.appConfig.short_play_config.personal_center_url
                WebViewWithdrawActivity.start(context, withdraw_url, "个人中心", false)
            } else {
                openUnLoginDialog(2);
            }
        }
    }


    var onListener: WithdrawStateListener? = null

    fun refresh() {
        requestUserInfo()
    }


    // 下一提现等级与本地记录不同时显示手指引导，并记录下一提现等级
    fun checkShowFingerGuide2(bean: HeadUserInfoBean?) {
        val localWithDrawLevel = PrefsStore.getInt("KEY_WITHDRAW_LEVEL_FINGER_GUIDE", 0)
        val nextWithDrawLevel = bean?.next_withdraw_level ?: 0
        if (!finger.isShowing()) {
            Log.e(TAG, "checkShowFingerGuide() called with: localWithDrawLevel = $localWithDrawLevel")
            if (nextWithDrawLevel != 0 && localWithDrawLevel != nextWithDrawLevel) {
                Log.d(TAG, "checkShowFingerGuide() called with: " + "localWithDrawLevel = $localWithDrawLevel ,nextWithDrawLevel=$nextWithDrawLevel")
                if (!finger.showGuide(getDatabinding().tvBtnWithdraw, floatviewContainer)) {
                    return
                }
            }
        } else {
            if (nextWithDrawLevel == 0) {
                finger.hideGuide()
            }
        }

        // Only positive levels are stored, so a 0 or missing level keeps the previous value.
        bean?.next_withdraw_level?.takeIf { it > 0 }?.let {
            Log.d(TAG, "checkShowFingerGuide() called 保存 it=$it")
            PrefsStore.putInt("KEY_WITHDRAW_LEVEL_FINGER_GUIDE", it)
        }

    }


    interface WithdrawStateListener {
        fun onWithdrawStateChanged(open: Boolean)
    }


    /**
     * Uses the top activity rather than this view's context; confirming in the dialog starts the
     * login flow.
     */
    private fun openUnLoginDialog(type: Int) {
        val foregroundActivity: Activity? = ActivityStackManager.getInstance().getTopActivity()
        if (foregroundActivity != null) {
            val builder = XPopup.Builder(foregroundActivity)
            val dialog: BasePopupView = WithdrawUnLoginDialog(
                foregroundActivity,
                type
            ) {
                LoginHelper.init()
                LoginHelper.login()
            }
            builder.asCustom(dialog)
            dialog.show()
        }
    }

    // 每隔100ms播放一次飞入动画，共n次，只有最后一次带回调
    private fun scheduleAnimations(
        n: Int,
        fromRed: ImageView?,
        toRed: ImageView,
        fromLightning: ImageView?,
        toLightning: ImageView,
        anim: FrameLayout,
        cb: Animator.AnimatorListener?
    ) {
        // Example with n = 5: flights start at 0, 100, 200, 300 and 400 ms, and only the flight at
        // 400 ms carries cb.
        var delay = 0L
        for (i in 0 until n) {
            val callback = if (i == n - 1) cb else null
            postDelayed({
                fromRed?.let {
                    ViewAnimator.animateToTarget(
                        it, toRed, context, anim,
                        0.4f, callback
                    )
                }

                // The lightning flight carries the callback only when no red flight exists, so
                // exactly one listener fires per run.
                fromLightning?.let {
                    ViewAnimator.animateToTarget(
                        it, toLightning, context, anim,
                        0.4f, if (fromRed == null) callback else null
                    )
                }
            }, delay)
            delay += 100
        }
    }

    /**
     * When both values are null or empty, cb runs at once and no overlay is added.
     */
    fun startRedPaperAnim(
        redMoney: String?,
        lightningCount: String?,
        cb: (() -> Unit)? = null
    ) {

        Log.e("zhangsan", "startAnim---context:" + context)
        Log.e("zhangsan", "startAnim---this:" + this)
        if ((redMoney == null || redMoney.isEmpty()) && (lightningCount == null || lightningCount.isEmpty())) {
            cb?.invoke()
            return
        }
        val activity = ActivityStackManager.getInstance().getTopActivity()
        // Adds the overlay to the top activity's content FrameLayout, which may belong to a
        // different activity than this view.
        val decorView = activity.findViewById<View>(android.R.id.content) as FrameLayout
        // Inflating with the parent but without attaching gives the root layout params taken from
        // the XML.
        val anim = LayoutInflater.from(activity).inflate(
            R.layout.view_redpaper_or_exp_anim_continer,
            decorView,
            false
        )
        val ivRedPaper = anim.findViewById<ImageView>(R.id.ivRedPaper)
        val tvRedPaperNum = anim.findViewById<TextView>(R.id.tv_redpaper_num)
        val ivLightning = anim.findViewById<ImageView>(R.id.ivLightning)
        val tvExpNum = anim.findViewById<TextView>(R.id.tv_exp_num)
        if (redMoney != null && redMoney.isNotEmpty()) {
            ivRedPaper.visible()
            tvRedPaperNum.visible()
            tvRedPaperNum.setText(
                redMoney + "元"
            )
        } else {
            ivRedPaper.gone()
            tvRedPaperNum.gone()
        }
        if (lightningCount != null && lightningCount.isNotEmpty()) {
            ivLightning.visible()
            tvExpNum.visible()
            tvExpNum.setText(
                lightningCount + "经验"
            )
        } else {
            ivLightning.gone()
            tvExpNum.gone()
        }
        val lp = anim.layoutParams
        // Falls back to 277 by 218 dp when the inflated params are not FrameLayout params; either
        // way the panel is centred.
        val flp = if (lp is FrameLayout.LayoutParams) lp else FrameLayout.LayoutParams(
            com.binioter.guideview.DimenUtil.dp2px(context, 277f),
            com.binioter.guideview.DimenUtil.dp2px(context, 218f)
        )
        flp.gravity = Gravity.CENTER
        decorView.addView(anim)

        // Waits for the overlay's first layout so its icons have real positions before the flights
        // are measured; removing the listener keeps it to one run.
        anim.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                anim.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // The flights target the bar's red paper and lightning icons and are animated
                // inside the content layout, so they can cross view bounds.
                scheduleAnimations(
                    5,
                    if (redMoney != null && redMoney.isNotEmpty()) ivRedPaper else null,
                    getDatabinding().ivRedpaper,
                    if (lightningCount != null && lightningCount.isNotEmpty()) ivLightning else null,
                    getDatabinding().ivPositionLightning,
                    decorView,
                    object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {
                            // Runs when the last flight starts (red, or experience when there is no
                            // red). The overlay is removed 200 ms later, and user info is reloaded
                            // so the bar shows the new totals.
                            postDelayed({ (anim.parent as? ViewGroup)?.removeView(anim) }, 200)
                            SoudPoolUtil.getInstance().playSound()
                            requestUserInfo();

                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // The caller's callback runs only after that last flight ends.
                            cb?.invoke()
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
            }
        })
    }
}

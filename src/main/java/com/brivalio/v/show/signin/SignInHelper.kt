/*
 * Shows the seven-day sign-in popup through one shared helper obtained from getInstance.
 * showSignInDialog keeps the popup it opens, so attach can dismiss it when the fragment is
 * destroyed. The popup renders each day from the bean, and its button asks the server to sign in.
 * On success it reports 1, reloads the sign-in data to redraw the days, and can open a second
 * popup with the credited money and balance. Dismissing the sign-in popup reports 3.
 */
package com.brivalio.v.show.signin

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.DialogNewNewerSignInBinding
import com.brivalio.v.show.databinding.DialogUserSignInBalanceBinding
import com.brivalio.v.show.databinding.ItemNewerSignInBinding
import com.garrilix.common.bean.NewerSevenSignInBean
import com.garrilix.common.bean.SignInResultBean
import com.garrilix.common.network.mvvm.RequestManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import unnamed.DialogHelper

/** The 7-day sign-in: its dialog, signing in, and the balance the day's money went to. */
class SignInHelper {
    /**
     * Only the latest popup is kept; a second showSignInDialog replaces the reference, so attach
     * then dismisses only the newer one.
     */
    private var dialog: BasePopupView? = null

    /** The dialog closes with the fragment. */
    fun attach(fragment: Fragment) {
        // Each call adds another observer; on ON_DESTROY the current dialog, if any, is dismissed.
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) dialog?.dismiss()
        })
    }

    /**
     * Shows the days of [bean]. Signing in tells [callback] 1 (the sign-in entry hides) and, with
     * [showBalance], shows the balance; the dialog's closing tells it 3.
     */
    fun showSignInDialog(activity: Activity, fragment: Fragment, bean: NewerSevenSignInBean, showBalance: Boolean, callback: (Int) -> Unit) {
        // Touching outside does not close this popup.
        dialog = XPopup.Builder(activity).dismissOnTouchOutside(false)
            .asCustom(NewerSignInDialog(activity, bean, showBalance, callback)).show()
    }

    companion object {
        /**
         * Created lazily on the first getInstance and shared by every caller, so the dialog
         * reference is shared too.
         */
        private val helper by lazy { SignInHelper() }

        fun getInstance() = helper
    }
}

private class NewerSignInDialog(
    context: Context,
    private var bean: NewerSevenSignInBean,
    private val showBalance: Boolean,
    private val callback: (Int) -> Unit
) : CenterPopupView(context) {
    private lateinit var binding: DialogNewNewerSignInBinding

    override fun getImplLayoutId() = R.layout.dialog_new_newer_sign_in

    override fun onCreate() {
        super.onCreate()
        // Binds the popup's content view to its generated binding; the !! fails fast if the layout
        // has no binding.
        binding = DataBindingUtil.bind(popupImplView)!!
        binding.closeTv.setOnClickListener { dismiss() }
        binding.signBtn.setOnClickListener { signIn() }
        render()
    }

    private fun render() {
        binding.titleTv.text = "7天签到 最高领${bean.total_money}元"
        // Cleared before adding, so a re-render after sign-in does not duplicate the days.
        binding.dayGrid.removeAllViews()
        for (day in bean.days) {
            val item = DataBindingUtil.inflate<ItemNewerSignInBinding>(LayoutInflater.from(context),
                R.layout.item_newer_sign_in, binding.dayGrid, false)
            // Today's cell is labelled as today and the others by day number; a signed day shows
            // the signed label instead of money. For colour, a signed day is grey first, then
            // today is highlighted, then the rest share one colour.
            item.dayTv.text = if (day.day == bean.today) "今天" else "第${day.day}天"
            item.moneyTv.text = if (day.signed) "已签" else "${day.money}元"
            item.root.setBackgroundColor(Color.parseColor(if (day.signed) "#FFE0E0E0" else if (day.day == bean.today) "#FFFFCC80" else "#FFFFF3E0"))
            binding.dayGrid.addView(item.root)
        }
        // The label follows bean.signed, but the button stays clickable.
        binding.signBtn.text = if (bean.signed) "今日已签到" else "立即签到"
    }

    /** The server signs today in once; a second time it refuses, and the refusal is shown. */
    private fun signIn() {
        // callback(1) runs before the reload, so the caller hears of the sign-in even if the
        // refreshed data never arrives; a null refresh keeps the old days.
        RequestManager().signIn(RequestManagerFailKT({ result ->
            callback(1)
            RequestManager().signInData(RequestManagerFailKT({ it?.let { bean = it; render() } }))
            // The balance popup needs both showBalance and a non-null result.
            if (showBalance && result != null) XPopup.Builder(context).asCustom(SignInBalanceDialog(context, result)).show()
        }) { DialogHelper.showToast(it.errorMsg) })
    }

    override fun onDismiss() {
        super.onDismiss()
        // Reports 3 however the popup closes, including through the dismiss in attach.
        callback(3)
    }
}

private class SignInBalanceDialog(context: Context, private val result: SignInResultBean) : CenterPopupView(context) {
    override fun getImplLayoutId() = R.layout.dialog_user_sign_in_balance

    override fun onCreate() {
        super.onCreate()
        // Shows the credited money and the new balance; the OK button only closes the popup.
        val binding = DataBindingUtil.bind<DialogUserSignInBalanceBinding>(popupImplView)!!
        binding.moneyTv.text = "+${result.money}元"
        binding.balanceTv.text = "已存入余额，当前余额${result.balance}元"
        binding.okBtn.setOnClickListener { dismiss() }
    }
}

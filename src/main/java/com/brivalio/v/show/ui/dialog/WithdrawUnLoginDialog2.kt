package com.brivalio.v.show.ui.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.AdvicePerformer

/** WithdrawUnLoginDialog's confirm click as woven: invokeClickAdvice passes the click aspect, onConfirmClick is the listener. */
class WithdrawUnLoginDialog2(private val listener: View.OnClickListener) {
    companion object {
        @JvmStatic
        fun invokeClickAdvice(click: WithdrawUnLoginDialog2, view: View, point: JoinPoint) =
            AdvicePerformer.aspectOf().aroundClick(WithdrawUnLoginClickClosure(arrayOf(click, view, point)).linkClosureAndJoinPoint(69648))

        @JvmStatic
        fun onConfirmClick(click: WithdrawUnLoginDialog2, view: View, point: JoinPoint) = click.listener.onClick(view)
    }
}

package com.common.withdraw.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.AdvicePerformer

/** A payment popup button's click as woven: runAdvice passes the click aspect, onClickBody is the button's listener. */
class MakePaymentDialog1(private val listener: View.OnClickListener) {
    companion object {
        @JvmStatic
        fun runAdvice(click: MakePaymentDialog1, view: View, point: JoinPoint) =
            AdvicePerformer.aspectOf().aroundClick(PaymentDialog1ClickClosure(arrayOf(click, view, point)).linkClosureAndJoinPoint(69648))

        @JvmStatic
        fun onClickBody(click: MakePaymentDialog1, view: View, point: JoinPoint) = click.listener.onClick(view)
    }
}

/** As MakePaymentDialog1, for the other payment popup. */
class MakePaymentDialog2(private val listener: View.OnClickListener) {
    companion object {
        @JvmStatic
        fun runAdvice(click: MakePaymentDialog2, view: View, point: JoinPoint) =
            AdvicePerformer.aspectOf().aroundClick(PaymentDialog2ActionClosure(arrayOf(click, view, point)).linkClosureAndJoinPoint(69648))

        @JvmStatic
        fun onClickBody(click: MakePaymentDialog2, view: View, point: JoinPoint) = click.listener.onClick(view)
    }
}

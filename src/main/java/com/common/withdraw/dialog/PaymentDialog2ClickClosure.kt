package com.common.withdraw.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class PaymentDialog2ClickClosure(state: Array<Any?>) : AroundClosure(state) {

    override fun run(args: Array<Any>): Any? {
        // reads the closure's captured state, not the run arguments
        val state = this.state
        // State must be [dialog, view, join point]. A wrong order or type throws
        // ClassCastException.
        val aroundClosure = state[0] as MakePaymentDialog2
        val join = state[1] as View
        val point = state[2] as JoinPoint
        MakePaymentDialog2.runAdvice(aroundClosure, join, point)
        return null
    }
}

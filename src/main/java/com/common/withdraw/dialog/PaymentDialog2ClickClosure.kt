/*
 * Serves as the proceed step of an around advice for MakePaymentDialog2. Run casts state slots 0
 * to 2 to the dialog, view and join point, calls runAdvice with them and returns null.
 */
package com.common.withdraw.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class PaymentDialog2ClickClosure(state: Array<Any?>) : AroundClosure(state) {

    override fun run(args: Array<Any>): Any? {
        // reads the closure's captured state, not the run arguments
        val state = this.state
        val click = state[0] as MakePaymentDialog2
        val view = state[1] as View
        val point = state[2] as JoinPoint
        MakePaymentDialog2.runAdvice(click, view, point)
        return null
    }
}

/*
 * Serves as the proceed step of an AspectJ around advice on a MakePaymentDialog1 click. Run
 * unpacks the dialog, the clicked view and the join point from the captured state, passes them to
 * runAdvice and returns null.
 */
package com.common.withdraw.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class PaymentDialog1ActionClosure(
    state: Array<Any?>
) : AroundClosure(state) {

    override fun run(args: Array<Any>): Any? {
        // reads the closure's captured state, not the run arguments
        val state = this.state
        val click = state[0] as MakePaymentDialog1
        val view = state[1] as View
        val point = state[2] as JoinPoint
        MakePaymentDialog1.runAdvice(click, view, point)
        return null
    }
}

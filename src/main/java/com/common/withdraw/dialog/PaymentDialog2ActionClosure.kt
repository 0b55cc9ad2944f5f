/*
 * Serves as the proceed step of an around advice for MakePaymentDialog2. Run casts the captured
 * state into the dialog, view and join point, passes them to MakePaymentDialog2.onClickBody and
 * returns null as the proceed result.
 */
package com.common.withdraw.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class PaymentDialog2ActionClosure(
    state: Array<Any?>
) : AroundClosure(state) {

    override fun run(args: Array<Any>): Any? {
        // reads the closure's captured state, not the run arguments
        val state = this.state
        val click: MakePaymentDialog2 = state[0] as MakePaymentDialog2
        val view: View = state[1] as View
        val point: JoinPoint = state[2] as JoinPoint
        MakePaymentDialog2.onClickBody(click, view, point)
        return null
    }
}

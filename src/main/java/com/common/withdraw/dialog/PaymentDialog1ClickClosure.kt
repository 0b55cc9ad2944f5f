/*
 * Serves as the proceed step of an AspectJ around advice on a MakePaymentDialog1 click. Run
 * forwards the captured dialog, view and join point to onClickBody and returns null.
 */
package com.common.withdraw.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class PaymentDialog1ClickClosure(
    state: Array<Any?>
) : AroundClosure(state) {

    override fun run(args: Array<Any>): Any? {
        // reads the closure's captured state, not the run arguments
        val state = this.state
        // The state order is fixed: dialog at 0, view at 1, join point at 2. Any other order fails
        // with a ClassCastException.
        val click: MakePaymentDialog1 = state[0] as MakePaymentDialog1
        val view: View = state[1] as View
        val point: JoinPoint = state[2] as JoinPoint
        MakePaymentDialog1.onClickBody(click, view, point)
        return null
    }
}

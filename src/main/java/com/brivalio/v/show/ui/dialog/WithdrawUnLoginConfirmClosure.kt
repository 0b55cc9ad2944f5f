/*
 * Lets AspectJ around advice proceed with a click: run unpacks dialog, view and join point from
 * the state array into the dialog's click advice.
 */
package com.brivalio.v.show.ui.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class WithdrawUnLoginConfirmClosure(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        // State must be in dialog, view, join point order, or the casts throw.
        WithdrawUnLoginDialog2.invokeClickAdvice(
            state[0] as WithdrawUnLoginDialog2,
            state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }
}

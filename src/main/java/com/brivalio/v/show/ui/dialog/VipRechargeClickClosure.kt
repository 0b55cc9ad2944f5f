/*
 * Lets AspectJ around advice proceed with a click: run unpacks the state array (listener, view,
 * boxed int, join point) and passes them to the listener's click advice.
 */
package com.brivalio.v.show.ui.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class VipRechargeClickClosure(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        // The args parameter is ignored; only the captured state is read.
        val state = this.state
        VipRechargeDialog2Listener.invokeClickAdvice(
            state[0] as VipRechargeDialog2Listener,
            state[1] as View,
            Conversions.intValue(state[2]),
            state[3] as JoinPoint
        )
        return null
    }
}

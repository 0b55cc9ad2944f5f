/*
 * Carries a fragment and its join point through an AspectJ around advice; when the advice
 * proceeds, run passes both to BaseWithdrawDialogFragment.onAuthSuccess and returns null.
 */
package com.common.withdraw.dialog

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class BaseFragmentAroundClosure(state: Array<Any?>) : AroundClosure(state) {
    override fun run(args: Array<Any>): Any? {
        // reads the closure's captured state, not the run arguments
        val state = this.state
        val fragment = state[0] as BaseWithdrawDialogFragment<*, *>
        val joinPoint = state[1] as JoinPoint

        BaseWithdrawDialogFragment.onAuthSuccess(fragment, joinPoint)
        return null
    }
}

/*
 * Around closure that reads listener, view and join point from state, in that slot order, and
 * forwards them to CsjDramaSearchEmptyFragmentClick.handleSecondClick, returning null.
 */
package com.brivalio.v.show.ui.fragment.csjdrama.search

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class EmptyFragmentSecondClickClosure(args: Array<Any?>) : AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        val listener = state[0] as CsjDramaSearchEmptyFragmentClick
        val view = state[1] as View
        val joinPoint = state[2] as JoinPoint
        CsjDramaSearchEmptyFragmentClick.handleSecondClick(listener, view, joinPoint)
        return null
    }
}

/*
 * Around closure whose run takes listener, view and join point from state slots 0 to 2 and passes
 * them to CsjDramaSearchEmptyFragmentClick.handleClick, returning null.
 */
package com.brivalio.v.show.ui.fragment.csjdrama.search

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class EmptyFragmentClickClosure(args: Array<Any?>) : AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        val listener = state[0] as CsjDramaSearchEmptyFragmentClick
        val view = state[1] as View
        val joinPoint = state[2] as JoinPoint
        CsjDramaSearchEmptyFragmentClick.handleClick(listener, view, joinPoint)
        return null
    }
}

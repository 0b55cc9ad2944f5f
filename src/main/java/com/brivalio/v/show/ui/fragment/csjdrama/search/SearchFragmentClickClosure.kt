/*
 * Around closure whose run casts state slots 0 to 2 to fragment, view and join point and passes
 * them to CsjDramaSearchFragment.handleClick, returning null.
 */
package com.brivalio.v.show.ui.fragment.csjdrama.search

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class SearchFragmentClickClosure(args: Array<Any?>) : AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        val fragment = state[0] as CsjDramaSearchFragment
        val view = state[1] as View
        val joinPoint = state[2] as JoinPoint
        CsjDramaSearchFragment.handleClick(fragment, view, joinPoint)
        return null
    }
}

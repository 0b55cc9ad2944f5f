/*
 * Around closure that replays a stored classify-list item click: run reads its values from state
 * rather than args, hands them to CsjClassifyDramaListFragmentItemClick.handleItemClickSecond, and
 * returns null.
 */
package com.brivalio.v.show.ui.fragment.csjdrama.search

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class ClassifyDramaItemClosure(args: Array<Any?>) : AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        val listener = state[0] as CsjClassifyDramaListFragmentItemClick
        val adapter = state[1] as BaseQuickAdapter<*, *>
        val view = state[2] as View
        // Conversions.intValue unboxes the position kept in slot 3; all five slots must keep this
        // order or the casts fail.
        val position = Conversions.intValue(state[3])
        val joinPoint = state[4] as JoinPoint
        CsjClassifyDramaListFragmentItemClick.handleItemClickSecond(
            listener,
            adapter,
            view,
            position,
            joinPoint
        )
        return null
    }
}

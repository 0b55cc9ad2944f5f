/*
 * Wraps three click listeners. On each tap the wrapper builds a JoinPoint describing an
 * onItemClick or onClick call on itself. It packs itself, the click arguments and that point into
 * a closure and passes the closure to AdvicePerformer.aroundClick. The static handle methods carry
 * the real work: opening a drama's detail screen, or forwarding the click to the wrapped listener.
 */
package com.brivalio.v.show.ui.fragment.csjdrama.search

import android.view.View
import com.bytedance.sdk.dp.DPDrama
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import unnamed.AdvicePerformer

// The woven @SingleClick listeners of the search screens: each tap goes through the click aspect with its
// closure, which runs the handler below.

private val factory = Factory("SearchClicks.kt", CsjDramaSearchFragment::class.java)

/**
 * Builds a method-execution join point whose signature names the given method, a void return and
 * the target's class. The target serves as both this and target, and the click arguments become
 * the join point's args.
 */
private fun point(name: String, target: Any, vararg args: Any?): JoinPoint =
    Factory.makeJP(factory.makeSJP("method-execution", factory.makeMethodSig("1", name, target.javaClass.name, "", "", "", "void"), 0), target, target, args)

class CsjClassifyDramaListFragmentItemClick(val fragment: CsjClassifyDramaListFragment) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) =
        AdvicePerformer.aspectOf().aroundClick(ClassifyDramaClickClosure(arrayOf(this, adapter, view, position,
            point("onItemClick", this, adapter, view, position))).linkClosureAndJoinPoint(69648))

    companion object {
        @JvmStatic
        fun handleItemClick(listener: CsjClassifyDramaListFragmentItemClick, adapter: BaseQuickAdapter<*, *>, view: View, position: Int, point: JoinPoint) =
            listener.fragment.openDramaDetail(adapter.getItem(position) as DPDrama)

        @JvmStatic
        fun handleItemClickSecond(listener: CsjClassifyDramaListFragmentItemClick, adapter: BaseQuickAdapter<*, *>, view: View, position: Int, point: JoinPoint) =
            handleItemClick(listener, adapter, view, position, point)
    }
}

/**
 * Wraps any item listener, so a search content list can send its taps through the aspect while the
 * wrapped listener still does the handling.
 */
class CsjDramaSearchContentFragmentItemClick(val target: OnItemClickListener) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) =
        AdvicePerformer.aspectOf().aroundClick(ContentItemClickClosure(arrayOf(this, adapter, view, position,
            point("onItemClick", this, adapter, view, position))).linkClosureAndJoinPoint(69648))

    companion object {
        @JvmStatic
        fun handleItemClick(listener: CsjDramaSearchContentFragmentItemClick, adapter: BaseQuickAdapter<*, *>, view: View, position: Int, point: JoinPoint) =
            listener.target.onItemClick(adapter, view, position)

        @JvmStatic
        fun handleItemClickSecond(listener: CsjDramaSearchContentFragmentItemClick, adapter: BaseQuickAdapter<*, *>, view: View, position: Int, point: JoinPoint) =
            handleItemClick(listener, adapter, view, position, point)
    }
}

/**
 * The same pattern for a plain View click, with the view as the only click argument.
 */
class CsjDramaSearchEmptyFragmentClick(val target: View.OnClickListener) : View.OnClickListener {
    override fun onClick(v: View) = AdvicePerformer.aspectOf().aroundClick(
        EmptyFragmentClickClosure(arrayOf(this, v, point("onClick", this, v))).linkClosureAndJoinPoint(69648))

    companion object {
        @JvmStatic
        fun handleClick(listener: CsjDramaSearchEmptyFragmentClick, view: View, point: JoinPoint) = listener.target.onClick(view)

        @JvmStatic
        fun handleSecondClick(listener: CsjDramaSearchEmptyFragmentClick, view: View, point: JoinPoint) = handleClick(listener, view, point)
    }
}

/*
 * Wraps a plan-list click listener so that each tap goes through the click aspect's around advice.
 * onItemClick boxes the position and builds a join point from the static part prepared in the
 * class initializer. It then passes a closure holding this listener, the view, the position and
 * the join point to AdvicePerformer.aroundClick. invokeClickAdvice holds the tap's effect: it
 * marks the position as selected in the adapter, then forwards the tap to the wrapped listener if
 * one was given.
 */
package com.brivalio.v.show.ui.dialog;

import android.view.View;

import com.brivalio.v.show.adapter.VipRechargeMemberAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AdvicePerformer;

/** The recharge dialog's plan taps, woven through the click aspect: the tapped plan is selected, then the dialog hears of it. */
public class VipRechargeDialog2Listener implements VipRechargeMemberAdapter.OnItemClickListener {
    /**
     * Built once in the static initializer and shared by every tap's join point.
     */
    private static JoinPoint.StaticPart joinPoint = null;
    final VipRechargeMemberAdapter adapter;
    final VipRechargeMemberAdapter.OnItemClickListener target;

    static {
        Factory factory = new Factory("VipRechargeDialog2.kt", VipRechargeDialog2Listener.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.brivalio.v.show.ui.dialog.VipRechargeDialog2Listener",
                        "android.view.View:int", "view:position", "", "void"), 228);
    }

    public VipRechargeDialog2Listener(VipRechargeMemberAdapter adapter, VipRechargeMemberAdapter.OnItemClickListener target) {
        this.adapter = adapter;
        this.target = target;
    }

    static final void invokeClickAdvice(VipRechargeDialog2Listener listener, View view, int position, JoinPoint point) {
        listener.adapter.setSelectedPosition(position);
        // The selection is updated even when no target listener is set.
        if (listener.target != null) listener.target.onItemClick(view, position);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The join point takes objects, so the int position is boxed.
        Object boxed = Conversions.intObject(position);
        JoinPoint point = Factory.makeJP(joinPoint, this, this, view, boxed);
        AdvicePerformer.aspectOf().aroundClick(new VipRechargeClickClosure(new Object[]{this, view, boxed, point}).linkClosureAndJoinPoint(69648));
    }
}

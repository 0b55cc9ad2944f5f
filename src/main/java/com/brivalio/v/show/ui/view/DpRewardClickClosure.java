/*
 * Lets a click run through the around advice: when the advice proceeds, run takes the view, the
 * clicked View and the join point from state, in the order DpRewardView.onClick packs them, and
 * calls handleRewardClick.
 */
package com.brivalio.v.show.ui.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DpRewardClickClosure extends AroundClosure {
    public DpRewardClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        DpRewardView dpRewardCircleView = (DpRewardView) this.state[0];
        View view = (View) this.state[1];
        JoinPoint jP = (JoinPoint) this.state[2];
        DpRewardView.handleRewardClick(dpRewardCircleView, view, jP);
        return null;
    }
}

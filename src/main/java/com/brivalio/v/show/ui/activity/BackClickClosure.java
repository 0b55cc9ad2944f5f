/*
 * Carries the back-button click into AspectJ around advice. Its state array holds the listener,
 * the clicked view and the join point, and run unpacks them in that order to call
 * BackClickListener.backOrFinish.
 */
package com.brivalio.v.show.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BackClickClosure extends AroundClosure {
    public BackClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BackClickListener listener = (BackClickListener) state[0];
        View view = (View) state[1];
        JoinPoint point = (JoinPoint) state[2];
        BackClickListener.backOrFinish(listener, view, point);
        return null;
    }
}

/*
 * Handles the web page's back button. Each click builds a join point and hands a BackClickClosure
 * to AdvicePerformer's around advice. If that advice proceeds, backOrFinish steps back in web
 * history or finishes the activity.
 */
package com.brivalio.v.show.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AdvicePerformer;

class BackClickListener implements View.OnClickListener {
   private static JoinPoint.StaticPart joinPoint = null;
   final WebViewActivityNew activity;

   static {
      createJoinPoints();
   }

   BackClickListener(WebViewActivityNew wvan) {
      this.activity = wvan;
   }

   /**
    * Reached only if the advice proceeds. When canBack returns true it has already navigated back,
    * so the activity finishes only when no history remains.
    */
   static final void backOrFinish(BackClickListener listener, View v, JoinPoint point) {
      if (!listener.activity.canBack()) {
         listener.activity.finish();
      }
   }

   /**
    * Runs once from the static initializer. The static join point it builds describes an
    * onClick(View) execution on WebViewActivityNew$1.
    */
   private static void createJoinPoints() {
      Factory factory = new Factory("WebViewActivityNew.java", BackClickListener.class);
      joinPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onClick", "com.brivalio.v.show.ui.activity.WebViewActivityNew$1",
                  "android.view.View", "v", "", "void"), 152);
   }

   @Override
   public void onClick(View v) {
      JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
      //点击交由切面处理
      AdvicePerformer.aspectOf().aroundClick(new BackClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
   }
}

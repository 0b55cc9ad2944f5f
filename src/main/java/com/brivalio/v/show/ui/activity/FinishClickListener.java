/*
 * Handles the close button. Each click builds a join point and passes a FinishClickClosure to
 * AdvicePerformer's around advice. If that advice proceeds, finishActivity closes the activity.
 */
package com.brivalio.v.show.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AdvicePerformer;

class FinishClickListener implements View.OnClickListener {
   private static JoinPoint.StaticPart joinPoint = null;
   final WebViewActivityNew activity;

   static {
      createJoinPoints();
   }

   FinishClickListener(WebViewActivityNew wvan) {
      this.activity = wvan;
   }

   /**
    * Unlike the back button, this never consults web history and always finishes.
    */
   static final void finishActivity(FinishClickListener listener, View view, JoinPoint point) {
      listener.activity.finish();
   }

   /**
    * Runs once from the static initializer. The join point it builds describes onClick(View) on
    * WebViewActivityNew$2.
    */
   private static void createJoinPoints() {
      Factory factory = new Factory("WebViewActivityNew.java", FinishClickListener.class);
      joinPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onClick", "com.brivalio.v.show.ui.activity.WebViewActivityNew$2",
                  "android.view.View", "view", "", "void"), 161);
   }

   @Override
   public void onClick(View view) {
      JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
      //点击交由切面处理
      AdvicePerformer.aspectOf().aroundClick(new FinishClickClosure(new Object[] { this, view, point }).linkClosureAndJoinPoint(69648));
   }
}

/* Stand-in for XPopup (com.lxj.xpopup), which is not served here: a popup shown in its own full-screen
 * dialog window above the activity (and above its dialogs), on a dimmed shadow. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.animator.PopupAnimator;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    public PopupInfo popupInfo = new PopupInfo();
    public FullScreenDialog dialog;
    /** The view inflated from getImplLayoutId(). */
    protected View contentView;
    private FrameLayout container;
    private LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        setClickable(true);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Where the content sits in the window. */
    protected int getPopupGravity() {
        return Gravity.CENTER;
    }

    protected int getMaxWidth() {
        return popupInfo.maxWidth;
    }

    protected int getMaxHeight() {
        return popupInfo.maxHeight;
    }

    protected int getPopupWidth() {
        return 0;
    }

    protected int getPopupHeight() {
        return 0;
    }

    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    public int getAnimationDuration() {
        return 300;
    }

    public View getPopupContentView() {
        return container;
    }

    public View getPopupImplView() {
        return contentView;
    }

    public boolean isShow() {
        return showing;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public BasePopupView show() {
        if (showing) return this;
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            lifecycle = new LifecycleRegistry(this);
            created = false;
        }
        if (container == null) {
            container = new SizedContainer(getContext());
            contentView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, false);
            container.addView(contentView);
            addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, getPopupGravity()));
            if (getContext() instanceof LifecycleOwner) {
                ((LifecycleOwner) getContext()).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) destroy();
                });
            }
        }
        // This stub sets the shadow colour at once, where XPopup fades the shadow in with an
        // animation.
        setBackgroundColor(popupInfo.shadowBgColor);
        if (dialog == null) dialog = new FullScreenDialog(getContext(), this);
        dialog.show();
        showing = true;
        if (!created) {
            created = true;
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            onCreate();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated(this);
        }
        PopupAnimator animator = getPopupAnimator();
        if (animator != null) animator.animateShow();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        onShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        return this;
    }

    /**
     * This stub closes the popup at once with no exit animation, so onDismiss and the callback run
     * right away, while XPopup animates the popup out first and reports the dismiss after that.
     */
    public void dismiss() {
        if (!showing) return;
        showing = false;
        dialog.dismiss();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        onDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        if (popupInfo.isDestroyOnDismiss) destroy();
    }

    private void destroy() {
        if (!created) return;
        created = false;
        dismiss();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        onDestroy();
    }

    /** Runs once, at the first show. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** Runs when the activity goes, or on dismiss when the builder asked for isDestroyOnDismiss. */
    public void onDestroy() {
    }

    /**
     * This stub never asks the popup callback, while in XPopup the callback's onBackPressed can
     * consume the back press before the popup dismisses.
     */
    void onBackPressed() {
        if (popupInfo.isDismissOnBackPressed) dismiss();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.isDismissOnTouchOutside) {
            Rect rect = new Rect();
            container.getHitRect(rect);
            if (!rect.contains((int) event.getX(), (int) event.getY())) dismiss();
        }
        return true;
    }

    /** Holds the content within the popup's maximum and fixed sizes. */
    private class SizedContainer extends FrameLayout {
        SizedContainer(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            super.onMeasure(spec(widthSpec, getMaxWidth(), getPopupWidth(), contentView.getLayoutParams().width),
                    spec(heightSpec, getMaxHeight(), getPopupHeight(), contentView.getLayoutParams().height));
        }

        /** A content that matches its parent fills the room up to the maximum. */
        private int spec(int spec, int max, int fixed, int contentSize) {
            if (fixed > 0) return MeasureSpec.makeMeasureSpec(fixed, MeasureSpec.EXACTLY);
            int size = max > 0 ? Math.min(MeasureSpec.getSize(spec), max) : MeasureSpec.getSize(spec);
            return MeasureSpec.makeMeasureSpec(size, contentSize == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.getMode(spec));
        }
    }
}

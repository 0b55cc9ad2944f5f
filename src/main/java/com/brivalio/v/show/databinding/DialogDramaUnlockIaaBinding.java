/*
 * Declares the unlock dialog's binding: a web view, the unlock button, the cover, the lottie view
 * and the hint, countdown and title texts, plus one click-handler variable. setHandler is
 * abstract: the subclass stores the handler and wires the clicks. getHandler returns what was
 * stored, which is null before the first call.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import com.brivalio.v.show.ui.dialog.DramaIaaUnlockDialog;

import androidx.databinding.ViewDataBinding;

public abstract class DialogDramaUnlockIaaBinding extends ViewDataBinding {
    public final WebView behaviorWebView;
    public final View btnUnlock;
    public final ImageView ivCover;
    public final View lottieShouzhi;
    public final TextView tvBehaviorUnlockHint;
    public final TextView tvDowntime;
    public final TextView tvTakeMaxRedpaperHint;
    public final TextView tvTitle;
    public final TextView tvUnlockTitle;
    /**
     * Set through setHandler; the subclass wires the unlock and close buttons to it.
     */
    protected DramaIaaUnlockDialog.UnlockClickHandler mHandler;

    protected DialogDramaUnlockIaaBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView behaviorWebView, View btnUnlock, ImageView ivCover, View lottieShouzhi, TextView tvBehaviorUnlockHint, TextView tvDowntime, TextView tvTakeMaxRedpaperHint, TextView tvTitle, TextView tvUnlockTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.behaviorWebView = behaviorWebView;
        this.btnUnlock = btnUnlock;
        this.ivCover = ivCover;
        this.lottieShouzhi = lottieShouzhi;
        this.tvBehaviorUnlockHint = tvBehaviorUnlockHint;
        this.tvDowntime = tvDowntime;
        this.tvTakeMaxRedpaperHint = tvTakeMaxRedpaperHint;
        this.tvTitle = tvTitle;
        this.tvUnlockTitle = tvUnlockTitle;
    }

    public abstract void setHandler(DramaIaaUnlockDialog.UnlockClickHandler handler);

    public DramaIaaUnlockDialog.UnlockClickHandler getHandler() {
        return mHandler;
    }
}

/*
 * Declares the circle red-packet dialog's binding: its views, the included state binding and four
 * variables, namely a retry callback, a click handler, the loaded resource and whether the ad
 * button shows. Each setter is abstract and is left to the subclass, which stores the value in the
 * matching protected field and updates the views. The getters only read those fields back, so each
 * returns null before its setter runs.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.brivalio.v.show.ui.dialog.DramaCircleRedDialog.RedDialogClickHandler;
import com.garrilix.common.network.Resource;
import com.garrilix.common.bean.drama.DramaCircleRedBean;
import com.garrilix.common.network.Retryable;

import androidx.databinding.ViewDataBinding;

public abstract class DialogDramaCircleRedBinding extends ViewDataBinding {
    public final View btnVideo;
    /**
     * A nested binding for the included layout that shows the loading and failure state.
     */
    public final LayoutDramaToastCenterBinding includedLayout;
    public final ImageView ivClose;
    public final ProgressBar progressBar;
    public final TextView tvMoney;
    public final TextView tvProgress;
    public final TextView tvRule;
    public final TextView tvTapTextOne;
    public final TextView tvTapTextTwo;
    protected Retryable mCallback;
    protected RedDialogClickHandler mHandler;
    protected Resource<DramaCircleRedBean> mResource;
    /**
     * A Boolean object, so it can be null; the subclass treats null as false.
     */
    protected Boolean mShowAd;

    protected DialogDramaCircleRedBinding(Object _bindingComponent, View _root, int _localFieldCount, View btnVideo, LayoutDramaToastCenterBinding includedLayout, ImageView ivClose, ProgressBar progressBar, TextView tvMoney, TextView tvProgress, TextView tvRule, TextView tvTapTextOne, TextView tvTapTextTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnVideo = btnVideo;
        this.includedLayout = includedLayout;
        this.ivClose = ivClose;
        this.progressBar = progressBar;
        this.tvMoney = tvMoney;
        this.tvProgress = tvProgress;
        this.tvRule = tvRule;
        this.tvTapTextOne = tvTapTextOne;
        this.tvTapTextTwo = tvTapTextTwo;
    }

    /**
     * The subclass stores the callback and makes the state view retry on tap.
     */
    public abstract void setCallback(Retryable callback);

    public Retryable getCallback() {
        return mCallback;
    }

    public abstract void setHandler(RedDialogClickHandler handler);

    public RedDialogClickHandler getHandler() {
        return mHandler;
    }

    public abstract void setResource(Resource<DramaCircleRedBean> resource);

    public Resource<DramaCircleRedBean> getResource() {
        return mResource;
    }

    public abstract void setShowAd(Boolean showAd);

    public Boolean getShowAd() {
        return mShowAd;
    }
}

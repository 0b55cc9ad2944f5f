/*
 * Implements the circle red-packet dialog binding by setting listeners and visibility directly in
 * each setter. The constructor looks up the views and binds the included state layout. setCallback
 * and setHandler attach click listeners, setResource toggles the state text, and setShowAd toggles
 * the video button.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import com.brivalio.v.show.ui.dialog.DramaCircleRedDialog.RedDialogClickHandler;
import com.garrilix.common.network.Resource;
import com.garrilix.common.network.Retryable;

import androidx.databinding.DataBindingComponent;
import android.widget.TextView;
import com.garrilix.common.bean.drama.DramaCircleRedBean;
import com.garrilix.common.network.Status;
import androidx.databinding.DataBindingUtil;

import com.brivalio.v.show.R;

public class DialogDramaCircleRedBindingImpl extends DialogDramaCircleRedBinding {
    public DialogDramaCircleRedBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.btn_video),
                DataBindingUtil.bind(root.findViewById(R.id.included_layout)),
                root.findViewById(R.id.iv_close),
                root.findViewById(R.id.progress_bar),
                root.findViewById(R.id.tv_money),
                root.findViewById(R.id.tv_progress),
                root.findViewById(R.id.tv_rule),
                root.findViewById(R.id.tv_tap_text_one),
                root.findViewById(R.id.tv_tap_text_two));
    }

    @Override
    public void setCallback(Retryable callback) {
        mCallback = callback;
        // Each call replaces the previous listener; a tap runs the callback captured in this call.
        includedLayout.getRoot().setOnClickListener(v -> callback.retry());
    }

    @Override
    public void setHandler(RedDialogClickHandler handler) {
        mHandler = handler;
        btnVideo.setOnClickListener(v -> handler.onVideoClick());
        ivClose.setOnClickListener(v -> handler.onCloseClick());
    }

    @Override
    public void setResource(Resource<DramaCircleRedBean> resource) {
        mResource = resource;
        // The included layout's root must be a TextView, or this cast throws.
        TextView state = (TextView) includedLayout.getRoot();
        // Only SUCCESS hides the state text; LOADING shows 加载中... and every other status shows the
        // load-failed, tap-to-retry text.
        state.setVisibility(resource.getStatus() == Status.SUCCESS ? View.GONE : View.VISIBLE);
        state.setText(resource.getStatus() == Status.LOADING ? "加载中..." : "加载失败，点击重试");
    }

    @Override
    public void setShowAd(Boolean showAd) {
        mShowAd = showAd;
        // Null counts as false and hides the button.
        btnVideo.setVisibility(Boolean.TRUE.equals(showAd) ? View.VISIBLE : View.GONE);
    }
}

/*
 * Fills the unlock dialog binding from the inflated root and routes its two buttons to the
 * handler.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import com.brivalio.v.show.ui.dialog.DramaIaaUnlockDialog;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.brivalio.v.show.R;

public class DialogDramaUnlockIaaBindingImpl extends DialogDramaUnlockIaaBinding {
    public DialogDramaUnlockIaaBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.behavior_web_view),
                root.findViewById(R.id.btn_unlock),
                root.findViewById(R.id.iv_cover),
                root.findViewById(R.id.lottie_shouzhi),
                root.findViewById(R.id.tv_behavior_unlock_hint),
                root.findViewById(R.id.tv_downtime),
                root.findViewById(R.id.tv_take_max_redpaper_hint),
                root.findViewById(R.id.tv_title),
                root.findViewById(R.id.tv_unlock_title));
    }

    @Override
    public void setHandler(DramaIaaUnlockDialog.UnlockClickHandler handler) {
        mHandler = handler;
        // Calling again replaces both listeners with ones bound to the new handler.
        btnUnlock.setOnClickListener(v -> handler.onUnlockClick());
        // The close button has no field, so it is looked up in the root on every call; a layout
        // without iv_close would throw here.
        getRoot().findViewById(R.id.iv_close).setOnClickListener(v -> handler.onCloseClick());
    }
}

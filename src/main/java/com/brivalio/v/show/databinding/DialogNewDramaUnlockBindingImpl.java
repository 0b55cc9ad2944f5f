/*
 * Resolves the four buttons by id, then, when a handler is set, attaches one click listener per
 * button. Each listener forwards to a matching handler method.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import com.brivalio.v.show.ui.dialog.NewDramaUnlockDialog.ClickHandler;

import androidx.databinding.DataBindingComponent;


import com.brivalio.v.show.R;

public class DialogNewDramaUnlockBindingImpl extends DialogNewDramaUnlockBinding {
    public DialogNewDramaUnlockBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.btn_cancel),
                root.findViewById(R.id.btn_second),
                root.findViewById(R.id.btn_third),
                root.findViewById(R.id.btn_watch_ad));
    }

    /**
     * The handler must be non-null: each lambda calls a method on it when clicked, so a null
     * handler would throw at click time. Calling this again replaces all four listeners with ones
     * bound to the new handler.
     */
    @Override
    public void setClickHandler(ClickHandler clickHandler) {
        mClickHandler = clickHandler;
        // Each lambda captures the parameter, so later changes to mClickHandler do not change what
        // an existing listener calls.
        btnWatchAd.setOnClickListener(v -> clickHandler.onWatchAd());
        btnSecond.setOnClickListener(v -> clickHandler.onSecondOption());
        btnThird.setOnClickListener(v -> clickHandler.onThirdOption());
        btnCancel.setOnClickListener(v -> clickHandler.onCancel());
    }
}

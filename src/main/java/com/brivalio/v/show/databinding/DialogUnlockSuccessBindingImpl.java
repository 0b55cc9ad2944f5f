/*
 * Resolves the eight views by id, then on setHandler routes confirm and cancel clicks to the
 * handler's two methods.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import com.brivalio.v.show.ui.dialog.DramaUnlockSuccessDialog.UnlockDialogClickHandler;

import androidx.databinding.DataBindingComponent;


import com.brivalio.v.show.R;

public class DialogUnlockSuccessBindingImpl extends DialogUnlockSuccessBinding {
    public DialogUnlockSuccessBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.btn_cancel),
                root.findViewById(R.id.btn_confirm),
                root.findViewById(R.id.progress_bar),
                root.findViewById(R.id.tv_gold),
                root.findViewById(R.id.tv_progress),
                root.findViewById(R.id.tv_rule),
                root.findViewById(R.id.tv_unlock_title),
                root.findViewById(R.id.tv_yb));
    }

    /**
     * The handler must not be null, because each listener calls it on click. Calling this again
     * replaces both listeners.
     */
    @Override
    public void setHandler(UnlockDialogClickHandler handler) {
        mHandler = handler;
        // The confirm view goes to onConfirmClick and the cancel view to onCancelClick; the other
        // views get no listeners here.
        btnConfirm.setOnClickListener(v -> handler.onConfirmClick());
        btnCancel.setOnClickListener(v -> handler.onCancelClick());
    }
}

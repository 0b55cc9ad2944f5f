/*
 * Exposes eight views of an unlock-success dialog and one click-handler variable. The subclass's
 * setHandler stores the handler and wires the confirm and cancel views to it. Callers fill the
 * progress bar and text views directly through the public fields. getHandler returns the last
 * handler stored, or null.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.brivalio.v.show.ui.dialog.DramaUnlockSuccessDialog.UnlockDialogClickHandler;

import androidx.databinding.ViewDataBinding;

public abstract class DialogUnlockSuccessBinding extends ViewDataBinding {
    public final View btnCancel;
    public final View btnConfirm;
    /**
     * Callers set progress and max on it directly; the binding applies no values of its own.
     */
    public final ProgressBar progressBar;
    public final TextView tvGold;
    public final TextView tvProgress;
    public final TextView tvRule;
    public final TextView tvUnlockTitle;
    public final TextView tvYb;
    /**
     * Null until setHandler runs; the listeners use the handler they captured, not this field.
     */
    protected UnlockDialogClickHandler mHandler;

    /**
     * Eight parameters, several of the same type, so each argument's position has to match the
     * field it is meant for.
     */
    protected DialogUnlockSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, View btnCancel, View btnConfirm, ProgressBar progressBar, TextView tvGold, TextView tvProgress, TextView tvRule, TextView tvUnlockTitle, TextView tvYb) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.progressBar = progressBar;
        this.tvGold = tvGold;
        this.tvProgress = tvProgress;
        this.tvRule = tvRule;
        this.tvUnlockTitle = tvUnlockTitle;
        this.tvYb = tvYb;
    }

    /**
     * Implementations store the handler and attach the two click listeners, so clicks are not
     * forwarded before this call.
     */
    public abstract void setHandler(UnlockDialogClickHandler handler);

    public UnlockDialogClickHandler getHandler() {
        return mHandler;
    }
}

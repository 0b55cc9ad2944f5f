/*
 * Keeps four button views of an unlock dialog and one click-handler variable. The subclass's
 * setter stores the handler and wires each button to one handler method. The getter returns the
 * last handler set, or null before any call.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import com.brivalio.v.show.ui.dialog.NewDramaUnlockDialog.ClickHandler;

import androidx.databinding.ViewDataBinding;

public abstract class DialogNewDramaUnlockBinding extends ViewDataBinding {
    public final View btnCancel;
    public final View btnSecond;
    public final View btnThird;
    public final View btnWatchAd;
    /**
     * Stays null until setClickHandler is called; the listeners call the handler they captured,
     * not this field.
     */
    protected ClickHandler mClickHandler;

    protected DialogNewDramaUnlockBinding(Object _bindingComponent, View _root, int _localFieldCount, View btnCancel, View btnSecond, View btnThird, View btnWatchAd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnSecond = btnSecond;
        this.btnThird = btnThird;
        this.btnWatchAd = btnWatchAd;
    }

    /**
     * Implementations store the handler and attach the button listeners, so clicks do nothing
     * until this has been called.
     */
    public abstract void setClickHandler(ClickHandler clickHandler);

    public ClickHandler getClickHandler() {
        return mClickHandler;
    }
}

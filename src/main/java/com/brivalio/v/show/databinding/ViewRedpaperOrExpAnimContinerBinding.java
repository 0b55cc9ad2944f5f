/*
 * Abstract binding that exposes three views of the animation container: the experience text, the
 * money text and the panel. They are assigned once in the constructor, so a subclass decides how
 * they are looked up.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ViewRedpaperOrExpAnimContinerBinding extends ViewDataBinding {
    public final TextView expText;
    public final TextView moneyText;
    public final View panel;

    protected ViewRedpaperOrExpAnimContinerBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView expText, TextView moneyText, View panel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.expText = expText;
        this.moneyText = moneyText;
        this.panel = panel;
    }
}

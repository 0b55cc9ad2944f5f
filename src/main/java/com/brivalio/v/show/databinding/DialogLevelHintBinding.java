/*
 * Keeps direct references to four text views of a dialog layout, filled once through the protected
 * constructor by the concrete subclass.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogLevelHintBinding extends ViewDataBinding {
    public final TextView btn;
    public final TextView btn1;
    public final TextView title;
    public final TextView tvContent;

    /**
     * Every argument is a TextView, so only argument position decides which field gets which view;
     * the subclass has to match this order.
     */
    protected DialogLevelHintBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btn, TextView btn1, TextView title, TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btn = btn;
        this.btn1 = btn1;
        this.title = title;
        this.tvContent = tvContent;
    }
}

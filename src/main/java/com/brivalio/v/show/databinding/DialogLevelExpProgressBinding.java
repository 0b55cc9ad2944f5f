/*
 * Keeps direct references to three text views of a dialog layout. The subclass resolves the views
 * and passes them in through the protected constructor.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogLevelExpProgressBinding extends ViewDataBinding {
    public final TextView btn;
    public final TextView title;
    public final TextView tvContent2;

    /**
     * The parameter order fixes which view lands in which field; all three are TextView, so a
     * swapped argument would still compile.
     */
    protected DialogLevelExpProgressBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btn, TextView title, TextView tvContent2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btn = btn;
        this.title = title;
        this.tvContent2 = tvContent2;
    }
}

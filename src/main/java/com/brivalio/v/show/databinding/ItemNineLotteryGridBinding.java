/*
 * Abstract binding for one cell of the nine lottery grid, exposing only its name text view.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemNineLotteryGridBinding extends ViewDataBinding {
    public final TextView tvName;

    /**
     * The subclass supplies this view.
     */
    protected ItemNineLotteryGridBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvName = tvName;
    }
}

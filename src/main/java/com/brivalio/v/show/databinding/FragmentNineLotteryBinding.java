/*
 * Holds the views of a nine lottery screen as final references: three text views, a grid, a linear
 * layout and a start image, all set once through the constructor.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentNineLotteryBinding extends ViewDataBinding {
    public final TextView closeIv;
    public final TextView countDownTv;
    public final TextView descLayout;
    public final GridView gridView;
    public final LinearLayout llView;
    public final ImageView startIv;

    /**
     * Three parameters are TextViews, so keeping the subclass's arguments in this order matters; a
     * swap compiles.
     */
    protected FragmentNineLotteryBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView closeIv, TextView countDownTv, TextView descLayout, GridView gridView, LinearLayout llView, ImageView startIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIv = closeIv;
        this.countDownTv = countDownTv;
        this.descLayout = descLayout;
        this.gridView = gridView;
        this.llView = llView;
        this.startIv = startIv;
    }
}

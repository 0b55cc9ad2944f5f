/*
 * Holds the views of a drama search screen as final references: an input field, a tag flow layout,
 * a grouping view and several image and text controls, all set once through the constructor.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentDpdramaSearchBinding extends ViewDataBinding {
    public final EditText etSearch;
    public final TagFlowLayout flowLayout;
    /**
     * Typed as plain View, so any view class can carry this id; callers get no widget-specific
     * methods without a cast.
     */
    public final View groupHistory;
    public final ImageView ivBack;
    public final ImageView ivClear;
    public final TextView tvClear;
    public final TextView tvSearch;

    protected FragmentDpdramaSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etSearch, TagFlowLayout flowLayout, View groupHistory, ImageView ivBack, ImageView ivClear, TextView tvClear, TextView tvSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.flowLayout = flowLayout;
        this.groupHistory = groupHistory;
        this.ivBack = ivBack;
        this.ivClear = ivClear;
        this.tvClear = tvClear;
        this.tvSearch = tvSearch;
    }
}

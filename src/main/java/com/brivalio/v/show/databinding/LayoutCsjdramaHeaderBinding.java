/*
 * Abstract binding for a drama list header. It exposes the history layout and its history recycler
 * view, the search layout and the more text, all supplied by the subclass constructor.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.TextView;
import com.brivalio.v.show.ui.view.DramaHistoryRecycerView;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutCsjdramaHeaderBinding extends ViewDataBinding {
    public final View historyLayout;
    public final DramaHistoryRecycerView historyRecyclerView;
    public final View searchLayout;
    public final TextView tvMore;

    /**
     * The fields are final, so each reference is fixed at construction.
     */
    protected LayoutCsjdramaHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, View historyLayout, DramaHistoryRecycerView historyRecyclerView, View searchLayout, TextView tvMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.historyLayout = historyLayout;
        this.historyRecyclerView = historyRecyclerView;
        this.searchLayout = searchLayout;
        this.tvMore = tvMore;
    }
}

/*
 * Holds the list, refresh and state views of a drama video list screen, plus a click listener
 * value that subclasses store through setClickListener and getClickListener reads back.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.brivalio.v.show.ui.view.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentDpdramaVideo2Binding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final StateLayout stateLayout;
    /**
     * Typed as Object and null until setClickListener runs; this class does nothing with it beyond
     * returning it.
     */
    protected Object mClickListener;

    protected FragmentDpdramaVideo2Binding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, StateLayout stateLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.stateLayout = stateLayout;
    }

    public abstract void setClickListener(Object clickListener);

    public Object getClickListener() {
        return mClickListener;
    }
}

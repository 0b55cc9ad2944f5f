/*
 * Concrete header binding that finds the history, history list, search and more views by their
 * snake_case ids and passes them, in that order, to the base constructor.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.brivalio.v.show.R;

public class LayoutCsjdramaHeaderBindingImpl extends LayoutCsjdramaHeaderBinding {
    public LayoutCsjdramaHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.history_layout),
                root.findViewById(R.id.history_recycler_view),
                root.findViewById(R.id.search_layout),
                root.findViewById(R.id.tv_more));
    }
}

/*
 * Binds the search empty layout by looking up its empty view, indicator and pager by id, in the
 * same order as the base constructor takes them.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.brivalio.v.show.R;

public class FragmentDramaSearchEmptyBindingImpl extends FragmentDramaSearchEmptyBinding {
    public FragmentDramaSearchEmptyBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.cl_empty),
                root.findViewById(R.id.magic_indicator),
                root.findViewById(R.id.view_pager));
    }
}

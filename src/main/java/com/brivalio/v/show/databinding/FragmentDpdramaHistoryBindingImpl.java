/*
 * Binds the drama history layout by looking up its back button and list by id and passing both, in
 * that order, to the base binding.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.brivalio.v.show.R;

public class FragmentDpdramaHistoryBindingImpl extends FragmentDpdramaHistoryBinding {
    public FragmentDpdramaHistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.iv_back),
                root.findViewById(R.id.recycler_view));
    }
}

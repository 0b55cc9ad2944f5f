/*
 * Binds the drama video list layout by id lookups for three views and keeps the click listener
 * value it is given.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.brivalio.v.show.R;

public class FragmentDpdramaVideo2BindingImpl extends FragmentDpdramaVideo2Binding {
    public FragmentDpdramaVideo2BindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.recycler_view),
                root.findViewById(R.id.refresh_layout),
                root.findViewById(R.id.state_layout));
    }

    @Override
    public void setClickListener(Object clickListener) {
        // Only stored; no view gets this listener here, so taps are not wired by this binding.
        mClickListener = clickListener;
    }
}

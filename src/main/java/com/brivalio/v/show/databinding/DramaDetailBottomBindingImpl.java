/*
 * Finds the three views by id in the root and passes them to the base constructor in that order.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;


import com.brivalio.v.show.R;

public class DramaDetailBottomBindingImpl extends DramaDetailBottomBinding {
    public DramaDetailBottomBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 0 observable fields; a missing id yields a null field.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.tv_episode),
                root.findViewById(R.id.tv_select),
                root.findViewById(R.id.tv_title));
    }
}

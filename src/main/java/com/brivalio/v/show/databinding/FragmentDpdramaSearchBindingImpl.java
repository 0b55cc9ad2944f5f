/*
 * Binds the drama search layout by finding its seven views by id.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.brivalio.v.show.R;

public class FragmentDpdramaSearchBindingImpl extends FragmentDpdramaSearchBinding {
    public FragmentDpdramaSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Keep the lookups in parameter order: findViewById infers its type from each parameter,
        // so a swap compiles, and swapping same-typed views fails silently.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.et_search),
                root.findViewById(R.id.flow_layout),
                root.findViewById(R.id.group_history),
                root.findViewById(R.id.iv_back),
                root.findViewById(R.id.iv_clear),
                root.findViewById(R.id.tv_clear),
                root.findViewById(R.id.tv_search));
    }
}

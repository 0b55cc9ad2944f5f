/*
 * Binds the classified drama list layout by finding the recycler and refresh views by id and
 * passing them to the base binding, with no observable fields.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.brivalio.v.show.R;

public class FragmentDpClassifyDramaListBindingImpl extends FragmentDpClassifyDramaListBinding {
    public FragmentDpClassifyDramaListBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.recycler_view),
                root.findViewById(R.id.refresh_layout));
    }
}

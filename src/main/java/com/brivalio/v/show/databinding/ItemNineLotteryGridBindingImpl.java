/*
 * Concrete lottery grid cell binding; it looks up the tvName text view and hands it to the base
 * class.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.brivalio.v.show.R;

public class ItemNineLotteryGridBindingImpl extends ItemNineLotteryGridBinding {
    public ItemNineLotteryGridBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.tvName));
    }
}

/*
 * Concrete binding that finds the experience text, money text and panel views by id under the
 * given root and hands them to its base. An id absent from the layout yields null.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.brivalio.v.show.R;

public class ViewRedpaperOrExpAnimContinerBindingImpl extends ViewRedpaperOrExpAnimContinerBinding {
    public ViewRedpaperOrExpAnimContinerBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.expText),
                root.findViewById(R.id.moneyText),
                root.findViewById(R.id.panel));
    }
}

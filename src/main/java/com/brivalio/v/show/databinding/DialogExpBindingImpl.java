/*
 * Creates the binding by finding btn and tvContent2 in the root, observing no fields.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.brivalio.v.show.R;

public class DialogExpBindingImpl extends DialogExpBinding {
    public DialogExpBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.btn),
                root.findViewById(R.id.tvContent2));
    }
}

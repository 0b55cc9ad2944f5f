/*
 * Finds the three views by id in the given root and passes them, in declaration order, to the base
 * constructor.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.brivalio.v.show.R;

public class DialogLevelUpBindingImpl extends DialogLevelUpBinding {
    public DialogLevelUpBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable fields; findViewById gives null for any id the layout lacks.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.btn),
                root.findViewById(R.id.btn1),
                root.findViewById(R.id.tvLevelNext));
    }
}

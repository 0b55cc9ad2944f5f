/*
 * Resolves the four views by id from the inflated root and forwards them to the base class, which
 * exposes them as final fields.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.brivalio.v.show.R;

public class DialogLevelHintBindingImpl extends DialogLevelHintBinding {
    public DialogLevelHintBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count of 0 means ViewDataBinding tracks no observable fields; a missing id leaves
        // the matching field null.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.btn),
                root.findViewById(R.id.btn1),
                root.findViewById(R.id.title),
                root.findViewById(R.id.tvContent));
    }
}

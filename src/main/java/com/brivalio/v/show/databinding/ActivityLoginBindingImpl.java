/*
 * Builds the login binding by finding each named view in the inflated root by id.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.brivalio.v.show.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {
    public ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A local field count of 0 means the binding observes no data fields; an id missing from
        // the layout leaves its field null.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.cbProtocol),
                root.findViewById(R.id.dctvFirstLogin),
                root.findViewById(R.id.flStatusBar),
                root.findViewById(R.id.tvNewUserRed),
                root.findViewById(R.id.tvProtocol));
    }
}

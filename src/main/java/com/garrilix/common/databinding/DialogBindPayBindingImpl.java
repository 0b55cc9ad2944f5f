/*
 * Builds the dialog_bind_pay binding by finding each view under the root by id; the mapper creates
 * it only after the root's tag matches.
 */
package com.garrilix.common.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.garrilix.common.R;

public class DialogBindPayBindingImpl extends DialogBindPayBinding {
    public DialogBindPayBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.btnBind),
                root.findViewById(R.id.ivDialog),
                root.findViewById(R.id.tlPhoneLogin),
                root.findViewById(R.id.tvTip),
                root.findViewById(R.id.tvTitle));
    }
}

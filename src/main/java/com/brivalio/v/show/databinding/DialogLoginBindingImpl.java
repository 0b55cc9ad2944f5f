/*
 * Looks up the seven views by id in the inflated root and forwards them to the base class, which
 * exposes them as fields.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.brivalio.v.show.R;

public class DialogLoginBindingImpl extends DialogLoginBinding {
    public DialogLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five of the arguments are TextView, so this argument order must match the constructor's
        // parameter order exactly; a swap would compile but bind the wrong views.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.adContainer),
                root.findViewById(R.id.agreeCheckBox),
                root.findViewById(R.id.agreementText),
                root.findViewById(R.id.ivClose),
                root.findViewById(R.id.moneyText),
                root.findViewById(R.id.tvLogin),
                root.findViewById(R.id.tvTips));
    }
}

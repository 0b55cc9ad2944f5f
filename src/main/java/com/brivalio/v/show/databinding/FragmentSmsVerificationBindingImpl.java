/*
 * Concrete SMS verification binding; it only forwards the root and a local field count of zero
 * upward.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentSmsVerificationBindingImpl extends FragmentSmsVerificationBinding {
    public FragmentSmsVerificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

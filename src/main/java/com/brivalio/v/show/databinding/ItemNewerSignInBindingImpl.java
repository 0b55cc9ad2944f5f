/*
 * Concrete sign-in item binding that finds the day and money text views by id and passes them to
 * the base class.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.brivalio.v.show.R;

public class ItemNewerSignInBindingImpl extends ItemNewerSignInBinding {
    public ItemNewerSignInBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.dayTv),
                root.findViewById(R.id.moneyTv));
    }
}

/*
 * Holds a single Boolean variable for a dialog layout. The subclass's setter stores the value and
 * updates a view from it, and the getter returns whatever was last set.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DialogMakePaymentBinding extends ViewDataBinding {
    /**
     * Boxed Boolean, so null is allowed here; it stays null until the setter is first called.
     */
    protected Boolean mWithdrawSuccess;

    protected DialogMakePaymentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setWithdrawSuccess(Boolean withdrawSuccess);

    public Boolean getWithdrawSuccess() {
        return mWithdrawSuccess;
    }
}

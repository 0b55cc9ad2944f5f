/*
 * Holds the login screen's views that the login code reaches by name: the protocol checkbox and
 * text, the first-login and new-user red texts, and the status bar frame.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityLoginBinding extends ViewDataBinding {
    public final CheckBox cbProtocol;
    public final TextView dctvFirstLogin;
    public final FrameLayout flStatusBar;
    public final TextView tvNewUserRed;
    public final TextView tvProtocol;

    /**
     * The subclass passes views it has already looked up in the root; each is stored as given.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cbProtocol, TextView dctvFirstLogin, FrameLayout flStatusBar, TextView tvNewUserRed, TextView tvProtocol) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbProtocol = cbProtocol;
        this.dctvFirstLogin = dctvFirstLogin;
        this.flStatusBar = flStatusBar;
        this.tvNewUserRed = tvNewUserRed;
        this.tvProtocol = tvProtocol;
    }
}

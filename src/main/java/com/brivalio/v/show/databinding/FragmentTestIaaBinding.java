/*
 * Abstract binding for the IAA test screen. It holds the withdraw-level view, the lianxu view and
 * the link text, and keeps the controller that subclasses store in setController so getController
 * can return it.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.ui.view.JLWithdrawLevelView;
import com.brivalio.v.show.ui.view.LianxuView;
import com.brivalio.video.show.test.TestIAAFragment;

public abstract class FragmentTestIaaBinding extends ViewDataBinding {
    public final JLWithdrawLevelView jLWithdrawLevelView;
    public final LianxuView lianxu;
    public final TextView linkText;
    /**
     * Null until setController runs.
     */
    protected TestIAAFragment.Controller mController;

    /**
     * The three views arrive already looked up by the subclass constructor.
     */
    protected FragmentTestIaaBinding(Object _bindingComponent, View _root, int _localFieldCount,
            JLWithdrawLevelView jLWithdrawLevelView, LianxuView lianxu, TextView linkText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.jLWithdrawLevelView = jLWithdrawLevelView;
        this.lianxu = lianxu;
        this.linkText = linkText;
    }

    public abstract void setController(TestIAAFragment.Controller controller);

    public TestIAAFragment.Controller getController() {
        return mController;
    }
}

/*
 * Wires ten test buttons on the IAA screen to a TestIAAFragment controller; setController stores
 * the controller in mController and attaches each listener by id through click.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.brivalio.v.show.R;
import com.brivalio.video.show.test.TestIAAFragment;

public class FragmentTestIaaBindingImpl extends FragmentTestIaaBinding {
    private final View root;

    public FragmentTestIaaBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.jLWithdrawLevelView),
                root.findViewById(R.id.lianxu), root.findViewById(R.id.link_text));
        this.root = root;
    }

    @Override
    public void setController(TestIAAFragment.Controller c) {
        mController = c;
        // The listeners capture the argument c, so later changes to mController do not reach them;
        // unlockDialog always gets 0 and levelDialog always gets 1.
        click(R.id.btn_unlock, v -> c.unlockDialog(0));
        click(R.id.btn_mock_ad, v -> c.mockAdRequest());
        click(R.id.btn_mock_ad2, v -> c.mockAdRequest2());
        click(R.id.btn_new_unlock, v -> c.newDramaUnlockDialog());
        click(R.id.btn_mock_jl, v -> c.mockjl());
        click(R.id.btn_toast, v -> c.showToast());
        click(R.id.btn_level_exp, v -> c.levelDialog(1));
        click(R.id.btn_level_up, v -> c.showLevelUpDialog());
        click(R.id.btn_show_loading, v -> c.mockShowLoading());
        click(R.id.btn_dismiss_loading, v -> c.mockDismissLoading());
    }

    /**
     * findViewById returns null for an id absent from the layout, and calling setOnClickListener
     * on that null then throws.
     */
    private void click(int id, View.OnClickListener listener) {
        root.findViewById(id).setOnClickListener(listener);
    }
}

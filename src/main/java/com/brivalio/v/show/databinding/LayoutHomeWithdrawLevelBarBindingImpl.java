/*
 * Concrete withdraw-level bar binding that finds its seven views by id. When setWickBinding is
 * called, it stores the actions and sends login-text, avatar and button clicks to them.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import com.brivalio.v.show.ui.view.JLWithdrawLevelView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.brivalio.v.show.R;

public class LayoutHomeWithdrawLevelBarBindingImpl extends LayoutHomeWithdrawLevelBarBinding {
    public LayoutHomeWithdrawLevelBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.ivPositionLightning),
                root.findViewById(R.id.ivRedpaper),
                root.findViewById(R.id.rivAvatar),
                root.findViewById(R.id.tvBtnWithdraw),
                root.findViewById(R.id.withDrawLevel),
                root.findViewById(R.id.withDrawLoginTxt),
                root.findViewById(R.id.withDrawMoney));
    }

    @Override
    public void setWickBinding(JLWithdrawLevelView.WithdrawActions wickBinding) {
        mWickBinding = wickBinding;
        // The lambdas capture the argument rather than the field, so a null argument makes each
        // click throw NullPointerException; calling again replaces all three listeners.
        withDrawLoginTxt.setOnClickListener(v -> wickBinding.showUnLoginDialog());
        rivAvatar.setOnClickListener(v -> wickBinding.onWithdrawClick());
        tvBtnWithdraw.setOnClickListener(v -> wickBinding.openWithdrawFragment());
    }
}

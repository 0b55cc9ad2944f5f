/*
 * Builds the withdraw binding. The constructor looks up the exposed views, binds the included
 * redAndExp layout through DataBindingUtil, and hooks three clickable views to the handler.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.fragment.WithdrawFragment;

public class FragmentWithdrawBindingImpl extends FragmentWithdrawBinding {
    public FragmentWithdrawBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.actTips),
                root.findViewById(R.id.animView),
                root.findViewById(R.id.recycler),
                DataBindingUtil.bind(root.findViewById(R.id.redAndExp)),
                root.findViewById(R.id.tip),
                root.findViewById(R.id.userMoney));
        // Close, detail and submit clicks read mClick when fired, so they do nothing until
        // setClick supplies a handler.
        Bind.click(root.findViewById(R.id.closeIv), () -> { if (mClick != null) mClick.dismissDialog(); });
        Bind.click(root.findViewById(R.id.detailTv), () -> { if (mClick != null) mClick.openMoneyDetail(); });
        Bind.click(root.findViewById(R.id.submitTv), () -> { if (mClick != null) mClick.submitWithdraw(); });
    }

    @Override
    public void setClick(WithdrawFragment.ClickHandler click) {
        // Only stores the handler; the listeners set up in the constructor pick it up.
        mClick = click;
    }
}

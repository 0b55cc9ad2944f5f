/*
 * Binds the gold coin layout, wires three text views to the click proxy once in the constructor,
 * and passes view model values and views to Bind. Because the listeners read mClick at tap time,
 * setClick may run after construction or be called again without rewiring.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.fragment.GoldCoinFragment;
import com.brivalio.v.show.viewmodel.RedPaperViewModel;

public class FragmentGoldCoinBindingImpl extends FragmentGoldCoinBinding {
    private final TextView balanceTv;
    private final TextView goldNumTv;
    private final TextView wechatTv;
    private final TextView alipayTv;
    private final TextView withdrawTv;

    public FragmentGoldCoinBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.rvRedPaper));
        balanceTv = root.findViewById(R.id.balanceTv);
        goldNumTv = root.findViewById(R.id.goldNumTv);
        wechatTv = root.findViewById(R.id.wechatTv);
        alipayTv = root.findViewById(R.id.alipayTv);
        withdrawTv = root.findViewById(R.id.withdrawTv);
        // Each tap checks mClick, so a tap before setClick, or after setClick(null), does nothing.
        Bind.click(withdrawTv, () -> { if (mClick != null) mClick.onWithdrawClick(); });
        Bind.click(wechatTv, () -> { if (mClick != null) mClick.onAgreeChecked(); });
        Bind.click(alipayTv, () -> { if (mClick != null) mClick.onAgreeUnchecked(); });
    }

    @Override
    public void setClick(GoldCoinFragment.ClickProxy click) {
        mClick = click;
    }

    @Override
    public void setVm(RedPaperViewModel vm) {
        // Null unless a lifecycle owner was set before this call; the view model is not stored, so
        // each call binds again.
        LifecycleOwner owner = getLifecycleOwner();
        Bind.text(owner, vm.getCoinCount(), balanceTv);
        Bind.text(owner, vm.getCoinYuanText(), goldNumTv);
        Bind.payType(owner, vm.getWechatSelected(), wechatTv, alipayTv);
        Bind.enabled(owner, vm.getWechatEnabled(), wechatTv);
    }
}

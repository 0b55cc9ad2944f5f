/*
 * Binds the red-paper dialog layout. The constructor finds seven text views and the list, and
 * attaches three click callbacks that forward to mClick. setVm then links seven view-model sources
 * to the text views through Bind, using the lifecycle owner read at that moment.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.fragment.RedPaperDialogFragment;
import com.brivalio.v.show.viewmodel.RedPaperViewModel;

public class FragmentRedPaperDialogBindingImpl extends FragmentRedPaperDialogBinding {
    private final TextView titleTv;
    private final TextView balanceTv;
    private final TextView goldNumTv;
    private final TextView tixianTv;
    private final TextView wechatTv;
    private final TextView alipayTv;
    private final TextView withdrawTv;

    public FragmentRedPaperDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.rvRedPaper));
        titleTv = root.findViewById(R.id.titleTv);
        balanceTv = root.findViewById(R.id.balanceTv);
        goldNumTv = root.findViewById(R.id.goldNumTv);
        tixianTv = root.findViewById(R.id.tixianTv);
        wechatTv = root.findViewById(R.id.wechatTv);
        alipayTv = root.findViewById(R.id.alipayTv);
        withdrawTv = root.findViewById(R.id.withdrawTv);
        // The handler is looked up when the click happens, so clicks before setClick, or with a
        // null proxy, are ignored.
        Bind.click(withdrawTv, () -> { if (mClick != null) mClick.onWithdrawClick(); });
        // The wechat view calls showLoading on the proxy and the alipay view calls hideLoading.
        Bind.click(wechatTv, () -> { if (mClick != null) mClick.showLoading(); });
        Bind.click(alipayTv, () -> { if (mClick != null) mClick.hideLoading(); });
    }

    @Override
    public void setClick(RedPaperDialogFragment.ClickProxy click) {
        mClick = click;
    }

    @Override
    public void setVm(RedPaperViewModel vm) {
        mVm = vm;
        LifecycleOwner owner = getLifecycleOwner();
        Bind.text(owner, vm.titleText(), titleTv);
        Bind.text(owner, vm.goldToYuan(), balanceTv);
        Bind.text(owner, vm.userGoldNumText(), goldNumTv);
        Bind.text(owner, vm.tiXianTipText(), tixianTv);
        // vm.loading() feeds Bind.payType for both pay views, while lowMoneyState only drives
        // whether the wechat view is enabled.
        Bind.payType(owner, vm.loading(), wechatTv, alipayTv);
        Bind.enabled(owner, vm.lowMoneyState(), wechatTv);
        Bind.text(owner, vm.withdrawText(), withdrawTv);
    }
}

/*
 * Binds the red-paper fragment layout. The constructor finds seven text views and the list passed
 * to the base class, then attaches four click callbacks that forward to mClick. setVm links
 * view-model sources to those views through Bind. setVm reads the lifecycle owner once, so the
 * owner must already be set when setVm runs.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.fragment.RedPaperFragment;
import com.brivalio.v.show.viewmodel.RedPaperViewModel;

public class FragmentRedPaperBindingImpl extends FragmentRedPaperBinding {
    private final TextView balanceTv;
    private final TextView goldNumTv;
    private final TextView tixianTv;
    private final TextView sjtxTv;
    private final TextView wechatTv;
    private final TextView alipayTv;
    private final TextView withdrawTv;

    public FragmentRedPaperBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.rvRedPaper));
        balanceTv = root.findViewById(R.id.balanceTv);
        goldNumTv = root.findViewById(R.id.goldNumTv);
        tixianTv = root.findViewById(R.id.tixianTv);
        sjtxTv = root.findViewById(R.id.sjtxTv);
        wechatTv = root.findViewById(R.id.wechatTv);
        alipayTv = root.findViewById(R.id.alipayTv);
        withdrawTv = root.findViewById(R.id.withdrawTv);
        // Each click reads mClick when it fires, so setClick may come before or after
        // construction, and a click with no handler does nothing.
        Bind.click(sjtxTv, () -> { if (mClick != null) mClick.onSjtxNoticeClick(); });
        Bind.click(withdrawTv, () -> { if (mClick != null) mClick.onWithdrawClick(); });
        // The wechat view forwards to enableAlipayFlag and the alipay view forwards to
        // disableAlipayFlag.
        Bind.click(wechatTv, () -> { if (mClick != null) mClick.enableAlipayFlag(); });
        Bind.click(alipayTv, () -> { if (mClick != null) mClick.disableAlipayFlag(); });
    }

    @Override
    public void setClick(RedPaperFragment.RedPaperClickHandler click) {
        mClick = click;
    }

    @Override
    public void setVm(RedPaperViewModel vm) {
        mVm = vm;
        LifecycleOwner owner = getLifecycleOwner();
        Bind.text(owner, vm.getGoldToYuanLive(), balanceTv);
        Bind.text(owner, vm.getUserGoldNumLive(), goldNumTv);
        Bind.text(owner, vm.getTixianTextLive(), tixianTv);
        Bind.shown(owner, vm.getSjtxSwitchLive(), sjtxTv);
        // Only Boolean.TRUE picks the first label, so false and null both show the second; this
        // text is set directly, not through Bind.
        vm.getSjtxTodayLive().observe(owner, on -> sjtxTv.setText(Boolean.TRUE.equals(on) ? "今日已解锁极速提现" : "看视频解锁极速提现"));
        Bind.payType(owner, vm.getWithdrawEnabled(), wechatTv, alipayTv);
        Bind.enabled(owner, vm.getLowBalanceFlag(), wechatTv);
        Bind.text(owner, vm.getWithdrawButtonText(), withdrawTv);
    }
}

package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.fragment.HomeDrawVideoFragment;
import com.brivalio.v.show.viewmodel.HomeDrawVideoViewModel;

public class FragmentDrawVideoBindingImpl extends FragmentDrawVideoBinding {
    private final View root;

    public FragmentDrawVideoBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.contentLay),
                root.findViewById(R.id.goldLay),
                root.findViewById(R.id.goldIconIv),
                root.findViewById(R.id.ybLay),
                root.findViewById(R.id.ybIconIv),
                root.findViewById(R.id.barrageView),
                root.findViewById(R.id.signInLay),
                root.findViewById(R.id.redEnvelopeIv),
                root.findViewById(R.id.signMoneyTv),
                root.findViewById(R.id.tipLay),
                root.findViewById(R.id.tipCountdownTv),
                root.findViewById(R.id.txGuideView),
                root.findViewById(R.id.animMaskLay),
                root.findViewById(R.id.goldRewardLay),
                root.findViewById(R.id.goldAnimIv),
                root.findViewById(R.id.ybRewardLay),
                root.findViewById(R.id.ybAnimIv),
                root.findViewById(R.id.animLay));
        this.root = root;
    }

    /** The tabs go to the theater's pages, the yuanbao balance to its reward, the tip to its ad. */
    @Override
    public void setFragment(HomeDrawVideoFragment fragment) {
        mFragment = fragment;
        root.findViewById(R.id.leftTabTv).setOnClickListener(v -> fragment.setLeftTab());
        root.findViewById(R.id.rightTabTv).setOnClickListener(v -> fragment.setRightTab());
        ybLay.setOnClickListener(v -> fragment.showYbRewardIfReady());
        tipLay.setOnClickListener(v -> fragment.showRewardAfterClose());
    }

    @Override
    public void setViewModel(HomeDrawVideoViewModel vm) {
        mViewModel = vm;
        text(R.id.goldTv, vm.getGoldText());
        text(R.id.ybGoldTv, vm.getYbGoldText());
        text(R.id.glTixianTv, vm.getGlTixianText());
        text(R.id.ybTixianTv, vm.getYbTixianText());
        text(R.id.ybCountdownTv, vm.getYbCountdownText());
        text(R.id.rewardGoldTv, vm.getRewardGoldText());
        text(R.id.rewardYbTv, vm.getRewardYbText());
        shown(R.id.glTixianTv, vm.getShowGlTixian());
        shown(R.id.ybTixianTv, vm.getShowYbTixian());
        shown(R.id.ybCountdownTv, vm.getShowYbCountdown());
    }

    private void text(int id, LiveData<String> value) {
        TextView view = root.findViewById(id);
        value.observe(getLifecycleOwner(), view::setText);
    }

    private void shown(int id, LiveData<Boolean> value) {
        View view = root.findViewById(id);
        value.observe(getLifecycleOwner(), show -> view.setVisibility(Boolean.TRUE.equals(show) ? View.VISIBLE : View.GONE));
    }
}

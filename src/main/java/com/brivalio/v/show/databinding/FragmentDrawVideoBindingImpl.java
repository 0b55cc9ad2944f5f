/*
 * Binds the home draw video layout, then connects a fragment's actions and a view model's values
 * to views on request. Views that are not base fields, such as the tab labels and value texts, are
 * found from the kept root on each setter call. setViewModel reads the lifecycle owner when it
 * runs, so setLifecycleOwner has to be called first for the owner to reach the Bind calls.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.fragment.HomeDrawVideoFragment;
import com.brivalio.v.show.viewmodel.HomeDrawVideoViewModel;

public class FragmentDrawVideoBindingImpl extends FragmentDrawVideoBinding {
    /**
     * Kept because the base fields cover only some views; the setters look up the rest from it.
     */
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
        // Assigned after super because Java requires the super call first; the lookups above use
        // the parameter, not this field.
        this.root = root;
    }

    /** The tabs go to the theater's pages, the yuanbao balance to its reward, the tip to its ad. */
    @Override
    public void setFragment(HomeDrawVideoFragment fragment) {
        // fragment must be non-null, since each listener calls it without a check; a second call
        // replaces these four listeners.
        root.findViewById(R.id.leftTabTv).setOnClickListener(v -> fragment.setLeftTab());
        root.findViewById(R.id.rightTabTv).setOnClickListener(v -> fragment.setRightTab());
        ybLay.setOnClickListener(v -> fragment.showYbRewardIfReady());
        tipLay.setOnClickListener(v -> fragment.showRewardAfterClose());
    }

    @Override
    public void setViewModel(HomeDrawVideoViewModel vm) {
        // Null if no lifecycle owner has been set on this binding before this call.
        LifecycleOwner owner = getLifecycleOwner();
        Bind.text(owner, vm.getGoldText(), root.findViewById(R.id.goldTv));
        Bind.text(owner, vm.getYbGoldText(), root.findViewById(R.id.ybGoldTv));
        Bind.text(owner, vm.getGlTixianText(), root.findViewById(R.id.glTixianTv));
        Bind.text(owner, vm.getYbTixianText(), root.findViewById(R.id.ybTixianTv));
        Bind.text(owner, vm.getYbCountdownText(), root.findViewById(R.id.ybCountdownTv));
        Bind.text(owner, vm.getRewardGoldText(), root.findViewById(R.id.rewardGoldTv));
        Bind.text(owner, vm.getRewardYbText(), root.findViewById(R.id.rewardYbTv));
        Bind.shown(owner, vm.getShowGlTixian(), root.findViewById(R.id.glTixianTv));
        Bind.shown(owner, vm.getShowYbTixian(), root.findViewById(R.id.ybTixianTv));
        Bind.shown(owner, vm.getShowYbCountdown(), root.findViewById(R.id.ybCountdownTv));
    }
}

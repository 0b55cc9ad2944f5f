/*
 * Binds the drama detail layout and, when given an action handler, wires the episode picker, pause
 * and back buttons to it.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import com.brivalio.v.show.ui.fragment.csjdrama.CsjDramaDetailFragment;
import com.brivalio.v.show.viewmodel.DPDramaDetailViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.brivalio.v.show.R;

public class FragmentDramaDetailCsjBindingImpl extends FragmentDramaDetailCsjBinding {
    public FragmentDramaDetailCsjBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                DataBindingUtil.bind(root.findViewById(R.id.bottom_layout)),
                root.findViewById(R.id.iv_pause),
                root.findViewById(R.id.level_upgrade_view),
                root.findViewById(R.id.withdraw_level_view),
                root.findViewById(R.id.wx_nine_lottery_view));
    }

    @Override
    public void setClick(CsjDramaDetailFragment.DramaActions click) {
        mClick = click;
        // click must be non-null: each listener calls it with no check, and calling setClick again
        // replaces all three listeners.
        bottomLayout.tvSelect.setOnClickListener(v -> click.showEpisodeSelector());
        ivPause.setOnClickListener(v -> click.syncDramaIndex());
        // The back button is not a field, so it is found from the root on each call; a layout
        // without iv_back would throw here.
        getRoot().findViewById(R.id.iv_back).setOnClickListener(v -> click.finishActivity());
    }

    @Override
    public void setVm(DPDramaDetailViewModel vm) {
        // The view model is only stored; no view reads it in this class.
        mVm = vm;
    }
}

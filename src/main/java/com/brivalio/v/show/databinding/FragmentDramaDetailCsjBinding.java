/*
 * Holds the views of a drama detail screen, including a nested binding for its bottom bar, and two
 * variables: an action handler and a view model. Subclasses implement the setters, which must
 * store into mClick and mVm so the getters return them.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.ImageView;
import com.brivalio.v.show.ui.fragment.csjdrama.CsjDramaDetailFragment;
import com.brivalio.v.show.ui.view.JLWithdrawLevelView;
import com.brivalio.v.show.ui.view.LevelUpgradeAccFloatView;
import com.brivalio.v.show.ui.view.WxNineLotteryAccFloatView;
import com.brivalio.v.show.viewmodel.DPDramaDetailViewModel;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentDramaDetailCsjBinding extends ViewDataBinding {
    /**
     * A nested binding rather than a view, so its own child views, such as tvSelect, are reached
     * through it.
     */
    public final DramaDetailBottomBinding bottomLayout;
    public final ImageView ivPause;
    public final LevelUpgradeAccFloatView levelUpgradeView;
    public final JLWithdrawLevelView withdrawLevelView;
    public final WxNineLotteryAccFloatView wxNineLotteryView;
    /**
     * Both variables stay null until their setters run; the getters return these fields as is.
     */
    protected CsjDramaDetailFragment.DramaActions mClick;
    protected DPDramaDetailViewModel mVm;

    protected FragmentDramaDetailCsjBinding(Object _bindingComponent, View _root, int _localFieldCount, DramaDetailBottomBinding bottomLayout, ImageView ivPause, LevelUpgradeAccFloatView levelUpgradeView, JLWithdrawLevelView withdrawLevelView, WxNineLotteryAccFloatView wxNineLotteryView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.ivPause = ivPause;
        this.levelUpgradeView = levelUpgradeView;
        this.withdrawLevelView = withdrawLevelView;
        this.wxNineLotteryView = wxNineLotteryView;
    }

    public abstract void setClick(CsjDramaDetailFragment.DramaActions click);

    public CsjDramaDetailFragment.DramaActions getClick() {
        return mClick;
    }

    public abstract void setVm(DPDramaDetailViewModel vm);

    public DPDramaDetailViewModel getVm() {
        return mVm;
    }
}

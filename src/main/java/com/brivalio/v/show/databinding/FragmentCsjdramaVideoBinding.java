/*
 * Exposes a fragment layout's views to callers: a container layout, a nested header binding, a
 * view pager, a tab indicator and three custom views. The fields are final and set once through
 * the protected constructor. Callers reach the header's own views through the nested binding
 * rather than through this class directly.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.viewpager.widget.ViewPager;
import com.brivalio.v.show.ui.view.JLWithdrawLevelView;
import com.brivalio.v.show.ui.view.LevelUpgradeAccFloatView;
import com.brivalio.v.show.ui.view.WxNineLotteryAccFloatView;
import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentCsjdramaVideoBinding extends ViewDataBinding {
    /**
     * A FrameLayout is a ViewGroup, so views can be added to it at runtime.
     */
    public final FrameLayout floatViewContainer;
    /**
     * A nested binding object, not a View, so the header's views are reached as
     * layoutDramaHeader's own fields.
     */
    public final LayoutCsjdramaHeaderBinding layoutDramaHeader;
    public final LevelUpgradeAccFloatView levelUpgradeView;
    public final MagicIndicator magicIndicator;
    /**
     * The binding does not attach an adapter; callers have to set one before pages are shown.
     */
    public final ViewPager viewPager;
    public final JLWithdrawLevelView withlevelView;
    public final WxNineLotteryAccFloatView wxNineLotteryView;

    /**
     * Seven parameters of different types, so a wrong argument order would mostly fail to compile;
     * the subclass still has to supply a built header binding.
     */
    protected FragmentCsjdramaVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout floatViewContainer, LayoutCsjdramaHeaderBinding layoutDramaHeader, LevelUpgradeAccFloatView levelUpgradeView, MagicIndicator magicIndicator, ViewPager viewPager, JLWithdrawLevelView withlevelView, WxNineLotteryAccFloatView wxNineLotteryView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.floatViewContainer = floatViewContainer;
        this.layoutDramaHeader = layoutDramaHeader;
        this.levelUpgradeView = levelUpgradeView;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
        this.withlevelView = withlevelView;
        this.wxNineLotteryView = wxNineLotteryView;
    }
}

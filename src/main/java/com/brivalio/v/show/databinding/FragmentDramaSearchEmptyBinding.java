/*
 * Holds the views of a drama search empty screen: a plain empty-state view, a MagicIndicator tab
 * strip and a ViewPager, all final and set once by the constructor.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import androidx.viewpager.widget.ViewPager;
import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentDramaSearchEmptyBinding extends ViewDataBinding {
    /**
     * Typed as View, so only the base View methods are available without a cast.
     */
    public final View clEmpty;
    public final MagicIndicator magicIndicator;
    public final ViewPager viewPager;

    protected FragmentDramaSearchEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount, View clEmpty, MagicIndicator magicIndicator, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clEmpty = clEmpty;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }
}

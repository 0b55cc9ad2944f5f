/*
 * Abstract binding for the withdraw fragment. It exposes the tips text, the animation view, the
 * list, the nested red-paper/exp binding, the tip and the user-money text, plus the click handler
 * set by subclasses.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalio.v.show.ui.fragment.WithdrawFragment;

public abstract class FragmentWithdrawBinding extends ViewDataBinding {
    public final TextView actTips;
    public final View animView;
    public final RecyclerView recycler;
    /**
     * This is a nested binding for an included layout, not a plain view.
     */
    public final ViewRedpaperOrExpAnimContinerBinding redAndExp;
    public final TextView tip;
    public final TextView userMoney;
    /**
     * Stays null until setClick runs; getClick returns whatever was last set.
     */
    protected WithdrawFragment.ClickHandler mClick;

    protected FragmentWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView actTips, View animView, RecyclerView recycler, ViewRedpaperOrExpAnimContinerBinding redAndExp, TextView tip, TextView userMoney) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actTips = actTips;
        this.animView = animView;
        this.recycler = recycler;
        this.redAndExp = redAndExp;
        this.tip = tip;
        this.userMoney = userMoney;
    }

    /**
     * Subclasses store the handler in mClick.
     */
    public abstract void setClick(WithdrawFragment.ClickHandler click);

    public WithdrawFragment.ClickHandler getClick() {
        return mClick;
    }
}

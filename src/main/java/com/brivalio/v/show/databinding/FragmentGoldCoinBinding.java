/*
 * Holds a red paper list view and a click proxy field for a gold coin screen, with abstract
 * setters for the proxy and a red paper view model.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalio.v.show.ui.fragment.GoldCoinFragment;
import com.brivalio.v.show.viewmodel.RedPaperViewModel;

public abstract class FragmentGoldCoinBinding extends ViewDataBinding {
    public final RecyclerView rvRedPaper;
    /**
     * Null until setClick runs; unlike other bindings' variables it has no getter here.
     */
    protected GoldCoinFragment.ClickProxy mClick;

    protected FragmentGoldCoinBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvRedPaper) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvRedPaper = rvRedPaper;
    }

    public abstract void setClick(GoldCoinFragment.ClickProxy click);

    public abstract void setVm(RedPaperViewModel vm);
}

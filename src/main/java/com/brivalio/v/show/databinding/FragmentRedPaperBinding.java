/*
 * Holds a red paper list view and two variables, a click handler and a red paper view model, each
 * with a getter and an abstract setter that subclasses must implement.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalio.v.show.ui.fragment.RedPaperFragment;
import com.brivalio.v.show.viewmodel.RedPaperViewModel;

public abstract class FragmentRedPaperBinding extends ViewDataBinding {
    public final RecyclerView rvRedPaper;
    /**
     * Both start null; the getters return these fields, so a setter has to assign them for the
     * getters to see the value.
     */
    protected RedPaperFragment.RedPaperClickHandler mClick;
    protected RedPaperViewModel mVm;

    protected FragmentRedPaperBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvRedPaper) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvRedPaper = rvRedPaper;
    }

    public abstract void setClick(RedPaperFragment.RedPaperClickHandler click);

    public RedPaperFragment.RedPaperClickHandler getClick() {
        return mClick;
    }

    public abstract void setVm(RedPaperViewModel vm);

    public RedPaperViewModel getVm() {
        return mVm;
    }
}

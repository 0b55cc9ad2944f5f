/*
 * Declares the red-paper dialog binding's shared state: the list view from the layout, plus the
 * click proxy and view model that subclasses store when their setters run.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalio.v.show.ui.fragment.RedPaperDialogFragment;
import com.brivalio.v.show.viewmodel.RedPaperViewModel;

public abstract class FragmentRedPaperDialogBinding extends ViewDataBinding {
    public final RecyclerView rvRedPaper;
    protected RedPaperDialogFragment.ClickProxy mClick;
    protected RedPaperViewModel mVm;

    /**
     * The subclass looks up the list view and hands it in, so the field is fixed for the binding's
     * life.
     */
    protected FragmentRedPaperDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvRedPaper) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvRedPaper = rvRedPaper;
    }

    public abstract void setClick(RedPaperDialogFragment.ClickProxy click);

    public RedPaperDialogFragment.ClickProxy getClick() {
        return mClick;
    }

    public abstract void setVm(RedPaperViewModel vm);

    public RedPaperViewModel getVm() {
        return mVm;
    }
}

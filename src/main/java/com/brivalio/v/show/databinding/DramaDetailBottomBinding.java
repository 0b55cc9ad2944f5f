/*
 * Keeps references to three text views of a bottom panel, set once through the constructor by the
 * subclass.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DramaDetailBottomBinding extends ViewDataBinding {
    public final TextView tvEpisode;
    public final TextView tvSelect;
    public final TextView tvTitle;

    /**
     * All three are TextView, so argument order alone maps views to tvEpisode, tvSelect and
     * tvTitle.
     */
    protected DramaDetailBottomBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvEpisode, TextView tvSelect, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvEpisode = tvEpisode;
        this.tvSelect = tvSelect;
        this.tvTitle = tvTitle;
    }
}

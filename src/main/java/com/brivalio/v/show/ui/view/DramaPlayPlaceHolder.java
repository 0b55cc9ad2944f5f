/*
 * Implements View.OnClickListener alongside release, bindActivity, setIndex and refresh. Each of
 * these methods, onClick included, consists only of throw null, so any call ends in a
 * NullPointerException.
 */
package com.brivalio.v.show.ui.view;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public class DramaPlayPlaceHolder implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        throw null;
    }

    public void release() {
        throw null;
    }

    public void bindActivity(FragmentActivity fragmentActivity) {
        throw null;
    }

    public void setIndex(int i) {
        throw null;
    }

    public void refresh() {
        throw null;
    }
}

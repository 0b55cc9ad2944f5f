/*
 * Binds the nine lottery layout by looking up its six views by id, in the base constructor's
 * parameter order, with no observable fields and no click wiring.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.brivalio.v.show.R;

public class FragmentNineLotteryBindingImpl extends FragmentNineLotteryBinding {
    public FragmentNineLotteryBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.closeIv),
                root.findViewById(R.id.countDownTv),
                root.findViewById(R.id.descLayout),
                root.findViewById(R.id.gridView),
                root.findViewById(R.id.llView),
                root.findViewById(R.id.startIv));
    }
}

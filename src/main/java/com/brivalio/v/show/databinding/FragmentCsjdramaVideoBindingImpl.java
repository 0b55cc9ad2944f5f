/*
 * Builds the binding for a drama video screen by looking up seven views by id and handing the
 * references to the base binding.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.brivalio.v.show.R;

public class FragmentCsjdramaVideoBindingImpl extends FragmentCsjdramaVideoBinding {
    public FragmentCsjdramaVideoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Argument order must match the base constructor; the drama header include goes through
        // DataBindingUtil.bind to get its own nested binding.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.float_view_container),
                DataBindingUtil.bind(root.findViewById(R.id.layout_drama_header)),
                root.findViewById(R.id.level_upgrade_view),
                root.findViewById(R.id.magic_indicator),
                root.findViewById(R.id.view_pager),
                root.findViewById(R.id.withlevel_view),
                root.findViewById(R.id.wx_nine_lottery_view));
    }
}

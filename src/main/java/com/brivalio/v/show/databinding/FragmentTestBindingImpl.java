/*
 * Connects the test screen's buttons to a TestFragment controller. setController attaches one
 * click listener per fixed button id and one to each child of the popups container, using the
 * click helper for the lookups.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.brivalio.v.show.R;
import com.brivalio.video.show.test.TestFragment;

public class FragmentTestBindingImpl extends FragmentTestBinding {
    /**
     * The root is kept so that button lookups can happen in setController rather than in the
     * constructor.
     */
    private final View root;

    public FragmentTestBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.CircleRedEnvelopeView));
        this.root = root;
    }

    @Override
    public void setController(TestFragment.Controller c) {
        click(R.id.btn_toggle_type, v -> c.toggleType());
        click(R.id.btn_iaa, v -> c.openIaaFragment());
        click(R.id.btn_cp, v -> c.openCpFragment());
        click(R.id.btn_play_config, v -> c.showShortPlayConfig());
        click(R.id.btn_ad_config, v -> c.showAdConfig());
        click(R.id.btn_mini_program, v -> c.launchMiniProgram());
        click(R.id.btn_debug, v -> c.toggleDebugMode());
        click(R.id.btn_welfare, v -> c.showNewPeopleWelfareDialog());
        ViewGroup popups = root.findViewById(R.id.popups);
        for (int i = 0; i < popups.getChildCount(); i++) {
            // Each popups child is cast to TextView when clicked, and its current label is passed
            // to showPopup; a child that is not a TextView would throw ClassCastException.
            popups.getChildAt(i).setOnClickListener(v -> c.showPopup(((TextView) v).getText().toString()));
        }
    }

    private void click(int id, View.OnClickListener listener) {
        root.findViewById(id).setOnClickListener(listener);
    }
}

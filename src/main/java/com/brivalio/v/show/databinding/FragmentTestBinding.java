/*
 * Abstract binding for the test screen. It exposes the circle red-envelope view found in the
 * layout and requires subclasses to wire a controller's actions to its buttons.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.ui.view.CircleRedEnvelopeView;
import com.brivalio.video.show.test.TestFragment;

public abstract class FragmentTestBinding extends ViewDataBinding {
    public final CircleRedEnvelopeView circleRedEnvelopeView;

    protected FragmentTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CircleRedEnvelopeView circleRedEnvelopeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.circleRedEnvelopeView = circleRedEnvelopeView;
    }

    /**
     * No field or getter keeps the controller at this level.
     */
    public abstract void setController(TestFragment.Controller controller);
}

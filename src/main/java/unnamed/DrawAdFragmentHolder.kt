/*
 * show() creates the draw widget and keeps it with the FragmentManager, then puts the widget's
 * fragment into the container. setVisible() shows or hides that same fragment through the saved
 * manager, and it does nothing before show(). The listener reads the callback each time a video
 * completes, so setCallback may come before or after show().
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.IDPWidget

/** The home page's draw feed: the drama SDK's draw widget. Each video watched to its end earns its red packet. */
class DrawAdFragmentHolder {
    private var callback: DrawVideoCallback? = null
    private var widget: IDPWidget? = null
    private var manager: FragmentManager? = null

    val fragment: Fragment? get() = widget?.fragment

    fun setCallback(callback: DrawVideoCallback) {
        this.callback = callback
    }

    fun show(manager: FragmentManager, containerId: Int) {
        val widget = DPSdk.factory().createDraw(DPWidgetDrawParams.obtain().listener(object : IDPDrawListener() {
            override fun onDPVideoCompletion(map: Map<String, Any>) {
                callback?.onSkipRequest()
            }
        }))
        this.widget = widget
        this.manager = manager
        // commitAllowingStateLoss lets the swap go through even after the host has saved its
        // state, at the cost of losing the change if that state is restored.
        manager.beginTransaction().replace(containerId, widget.fragment).commitAllowingStateLoss()
    }

    fun setVisible(visible: Boolean) {
        val fragment = fragment ?: return
        manager?.beginTransaction()?.apply { if (visible) show(fragment) else hide(fragment) }?.commitAllowingStateLoss()
    }
}

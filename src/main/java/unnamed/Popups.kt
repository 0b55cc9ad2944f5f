/*
 * Each call returns a new XPopup.Builder for the context. create and PopupBuilders are other names
 * for builder and PopupFactory.
 */
package unnamed

import android.content.Context
import com.lxj.xpopup.XPopup

/** Builders for the app's popups. */
object PopupFactory {
    fun builder(context: Context): XPopup.Builder = XPopup.Builder(context)

    fun create(context: Context): XPopup.Builder = builder(context)
}

typealias PopupBuilders = PopupFactory

package com.common.withdraw.dialog

import android.content.Context
import com.lxj.xpopup.impl.FullScreenPopupView

/** A withdraw popup over the whole screen; its content sizes itself (getPopupWidth/Height 0). */
abstract class BaseFullPopupView(context: Context) : FullScreenPopupView(context)

/*
 * Shows a loading dialog in the transparent style, anchored at the bottom centre of the screen.
 */
package com.brivalio.v.show.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
import com.brivalio.v.show.R

class UnlockLoadingDialog (context: Context) : Dialog(context, R.style.transparentDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_unlock_loading)
        // Not focusable, so focus and key input stay with the window beneath.
        window?.setFlags(FLAG_NOT_FOCUSABLE, FLAG_NOT_FOCUSABLE)
        val wl = window?.attributes
        wl?.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        // Reassigning applies the changed gravity.
        window?.attributes = wl
    }
}

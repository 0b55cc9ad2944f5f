/*
 * Base class for the home reward dialogs. It inflates a shared layout and looks up the title, the
 * amount and two buttons for subclasses to fill. Every way of closing maps to one listener code: a
 * button or close tap dismisses and then reports its action, while a cancel reports 3.
 */
package com.brivalio.v.show.ui.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.brivalio.v.show.R

/** A home reward offer: action 1 watches an ad for it, 2 is the other choice, 3 closes. */
abstract class HomeRewardDialogFragment : DialogFragment() {
    fun interface OnActionListener {
        fun onAction(action: Int)
    }

    private var listener: OnActionListener? = null
    protected lateinit var title: TextView
    protected lateinit var amount: TextView
    protected lateinit var adButton: TextView
    protected lateinit var otherButton: TextView

    fun setOnActionListener(listener: OnActionListener) {
        this.listener = listener
    }

    /**
     * True while the fragment is attached, which covers the time it is shown.
     */
    fun isShowing() = isAdded

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_home_reward, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A transparent window background, so that only the layout's own views show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        title = view.findViewById(R.id.rewardTitleTv)
        amount = view.findViewById(R.id.rewardAmountTv)
        adButton = view.findViewById(R.id.rewardAdBtn)
        otherButton = view.findViewById(R.id.rewardOtherBtn)
        adButton.setOnClickListener { act(1) }
        otherButton.setOnClickListener { act(2) }
        view.findViewById<View>(R.id.rewardCloseTv).setOnClickListener { act(3) }
    }

    /**
     * A cancel, such as back or an outside touch, also reports close (3).
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onAction(3)
    }

    /**
     * Dismisses before notifying, so the listener runs after this dialog has begun closing.
     */
    private fun act(action: Int) {
        dismiss()
        listener?.onAction(action)
    }
}

package com.garrilix.mvvm.base

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.ext.getVmClazz

/** Screen-wide dialog fragment with a data-bound layout and a view model made from its type arguments. */
abstract class BaseVmDbDialogFragment<VM : ViewModel, DB : ViewDataBinding> : DialogFragment() {

    lateinit var mViewModel: VM

    lateinit var mDatabind: DB

    // True while the dialog counts as shown; cleared by setPopupFlag(false) and on dismiss.
    private var popupFlag = false

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun createObserver()

    /** True consumes the back key, so only the dialog's own buttons close it. */
    open fun interceptBackPress(): Boolean = false

    /** Ends the dialog with a result. */
    open fun onCloseResult(result: Any?) {
        closeDialog()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setOnKeyListener { _, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && interceptBackPress()
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        mDatabind.lifecycleOwner = viewLifecycleOwner
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel = ViewModelProvider(this).get(getVmClazz<Class<VM>>(this))
        initView(savedInstanceState)
        createObserver()
    }

    override fun onStart() {
        super.onStart()
        popupFlag = dialog?.isShowing == true
    }

    /** A dismissed dialog only hides the window (onStart shows it again); closeDialog() ends the fragment. */
    override fun onDismiss(dialog: DialogInterface) {
        popupFlag = false
    }

    fun setPopupFlag(flag: Boolean) {
        popupFlag = flag
    }

    fun isShowing(): Boolean = popupFlag

    fun closeDialog() {
        if (isAdded) dismissAllowingStateLoss()
    }

    /** A fragment without a live activity counts as destroyed. */
    open fun isFragmentDestroy(): Boolean = activity?.let { it.isFinishing || it.isDestroyed || !isAdded || isDetached } ?: true
}

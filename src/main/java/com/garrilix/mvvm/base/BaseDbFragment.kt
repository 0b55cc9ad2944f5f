package com.garrilix.mvvm.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.garrilix.common.dialog.CustomDialog
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.getVmClazz
import java.lang.reflect.ParameterizedType

/**
 * Fragment with a data-bound layout and a view model made from its type arguments. The layout is
 * layoutId(), or else the one the binding class is named after (FragmentTestBinding: fragment_test).
 */
abstract class BaseDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {

    lateinit var mViewModel: VM

    lateinit var mDatabind: DB

    lateinit var mActivity: AppCompatActivity

    private var firstResume = true

    private var loadingDialog: CustomDialog? = null

    open fun layoutId(): Int {
        val binding = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<*>
        val name = binding.simpleName.removeSuffix("Binding").replace(Regex("(?<=.)([A-Z])"), "_$1").lowercase()
        return resources.getIdentifier(name, "layout", requireContext().packageName)
    }

    open fun initView(savedInstanceState: Bundle?) {}

    open fun createObserver() {}

    open fun initData() {}

    open fun lazyLoadData() {}

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        mDatabind.lifecycleOwner = viewLifecycleOwner
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firstResume = true
        mViewModel = ViewModelProvider(this).get(getVmClazz<Class<VM>>(this))
        initView(savedInstanceState)
        createObserver()
        mViewModel.loadingChange.showDialog.observeInFragment(this) { showLoading(it) }
        mViewModel.loadingChange.dismissDialog.observeInFragment(this) { dismissLoading() }
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            lazyLoadData()
        }
    }

    open fun showLoading(message: String) {
        if (loadingDialog?.isShowing == true) return
        loadingDialog = CustomDialog(mActivity, false).apply {
            setView(ProgressBar(mActivity))
            show()
        }
    }

    open fun dismissLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /** A fragment without a live activity counts as destroyed. */
    fun isFragmentDestroy(): Boolean = activity?.let { it.isFinishing || it.isDestroyed || !isAdded || isDetached } ?: true

    val isFragmentDestroy: Boolean
        @JvmName("fragmentDestroyed") get() = isFragmentDestroy()

    override fun onDestroyView() {
        dismissLoading()
        super.onDestroyView()
    }
}

/*
 * Generic view holder that uses the binding's root as its item view and is kept from shrinking.
 */
package com.brivalio.v.show.plays.view.base

import androidx.annotation.Keep
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

@Keep
open class BaseBindingViewHolder<T : ViewDataBinding>(t: T) : RecyclerView.ViewHolder(t.root) {
    protected val binding: T = t

    /**
     * Public read-only access to the protected binding.
     */
    val itemBinding: T
        get() = binding
}

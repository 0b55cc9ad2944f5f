/* Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), which is not served here. */
package me.hgj.jetpackmvvm.callback.livedata.event

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * LiveData for events: an observer added later does not get the value that was set before it,
 * only the values set after it was added.
 */
class EventLiveData<T> : MutableLiveData<T>() {
    private var version = 0

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    fun observeInActivity(activity: AppCompatActivity, observer: Observer<in T>) = observeFresh(activity, observer)

    fun observeInFragment(fragment: Fragment, observer: Observer<in T>) = observeFresh(fragment.viewLifecycleOwner, observer)

    private fun observeFresh(owner: LifecycleOwner, observer: Observer<in T>) {
        val start = version
        super.observe(owner) { value -> if (version > start) observer.onChanged(value) }
    }
}

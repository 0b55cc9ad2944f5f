package unnamed

import android.view.View

/** Click listeners that ignore a second tap on the view within the interval. */
fun View.setOnDebouncedClick(intervalMs: Long = AdvicePerformer.INTERVAL, action: () -> Unit) {
    setOnClickListener { if (AdvicePerformer.aspectOf().passes(it, intervalMs)) action() }
}

fun View.setOnClick(action: () -> Unit) = setOnDebouncedClick(action = action)

object ClickHelper {
    fun setOnClick(view: View, action: () -> Unit) = view.setOnClick(action)
}

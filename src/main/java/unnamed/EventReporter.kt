package unnamed

import com.garrilix.common.app.AppState

/** Reports each event of a flow once, with its values; reset() starts the next flow. */
object EventReporter {
    private val sent = HashSet<String>()

    fun report(event: String, vararg values: String) {
        if (sent.add(event)) Analytics.get().onEvent(AppState.instance, (listOf(event) + values).joinToString(":"))
    }

    fun reset() = sent.clear()
}

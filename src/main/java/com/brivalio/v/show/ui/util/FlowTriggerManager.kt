package com.brivalio.v.show.ui.util

import android.util.Log

/** Runs steps one after another: the first added runs at once, each next() starts the following one. */
class FlowTriggerManager {
    private val queue = ArrayDeque<FlowTrigger>()
    private var running: FlowTrigger? = null

    fun createTrigger(action: FlowTriggerAction, name: String) = FlowTrigger(action, name)

    fun addTrigger(trigger: FlowTrigger) {
        queue.addLast(trigger)
        if (running == null) runNext()
    }

    private fun runNext() {
        val trigger = queue.removeFirstOrNull()
        running = trigger
        trigger ?: return
        Log.d("FlowTriggerManager", "run ${trigger.name}")
        trigger.action.run(trigger)
    }

    inner class FlowTrigger(val action: FlowTriggerAction, val name: String) {
        private var done = false

        /** Ends this step (once) and starts the next. */
        fun next() {
            if (done) return
            done = true
            runNext()
        }
    }

    interface FlowTriggerAction {
        fun run(trigger: FlowTrigger)
    }
}

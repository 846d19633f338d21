/*
 * A process-wide singleton that throttles click handlers by time, created lazily through
 * double-checked locking in the companion.
 */
package com.welmelia.enlace.util

class ControlClickImpl private constructor() {

    private var lastEventTimeMs: Long = 0

    private fun getNow(): Long = System.currentTimeMillis()

    // Runs the event only if at least [time] ms have passed since the previous call
    fun clickOnce(
        time: Long = 500L,
        event : () -> Unit
    ) {
        if (getNow() - lastEventTimeMs >= time) {
            event.invoke()
        }
        // The timestamp updates even when the event is skipped, so taps at 0, 300 and 600 ms with
        // the 500 ms default fire only the first.
        lastEventTimeMs = getNow()
    }

    companion object {
        @Volatile
        private var sInstance: ControlClickImpl? = null

        @get:JvmName("instanceValue")
        val instance: ControlClickImpl
            get() = getInstance()

        fun getInstance() =
            sInstance ?: synchronized(this) {
                sInstance ?: ControlClickImpl().also { sInstance = it }
            }
    }
}

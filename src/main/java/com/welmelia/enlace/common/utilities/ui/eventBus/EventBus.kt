package com.welmelia.enlace.common.utilities.ui.eventBus

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * App-wide event stream; subscribers filter the events by type.
 */
object EventBus {
    /**
     * No replay or buffer: publish suspends until every current subscriber takes the event, and
     * with no subscribers the event is dropped.
     */
    private val _events = MutableSharedFlow<Any?>()
    val events = _events.asSharedFlow()

    suspend fun publish(event: Any?) {
        _events.emit(event)
    }
}

/*
 * Sends InfoUserBook values over the shared EventBus and passes each one received to a
 * subscriber's callback within the owner's lifecycle scope.
 */
package com.welmelia.enlace.common.utilities.ui.eventBus.events

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.welmelia.enlace.common.utilities.ui.eventBus.EventBus
import com.welmelia.enlace.shared.common.domain.model.InfoUserBook
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class UpdatePercentageBookContent {

    suspend fun updatePercentageViewContentEvent(data: InfoUserBook) {
        EventBus.publish(data)
    }

    fun subscribeUpdatePercentageViewContentEvent(
        lifecycleOwner: LifecycleOwner,
        action: (InfoUserBook) -> Unit,
    ) {
        // Collection stops when the owner is destroyed; every call starts another collector.
        lifecycleOwner.lifecycleScope.launch {
            // Other event types are skipped; collectLatest cancels an unfinished block once a
            // newer value arrives.
            EventBus.events
                .filterIsInstance<InfoUserBook>()
                .collectLatest { book ->
                    GlobalScope.coroutineContext.ensureActive()
                    action(book)
                }
        }
    }
}

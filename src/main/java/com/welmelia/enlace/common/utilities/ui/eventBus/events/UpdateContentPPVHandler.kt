/*
 * Publishes UpdateContentPPV events to the shared EventBus and lets a lifecycle owner receive only
 * events of that type through a callback.
 */
package com.welmelia.enlace.common.utilities.ui.eventBus.events

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.welmelia.enlace.common.utilities.ui.eventBus.EventBus
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class UpdateContentPPVHandler {

    suspend fun updateContentPPVEvent(updateContentPPV: UpdateContentPPV) {
        EventBus.publish(updateContentPPV)
    }

    fun subscribeUpdateContentPPVEvent(lifecycleOwner: LifecycleOwner, action: (event: UpdateContentPPV) -> Unit) {
        // Collection runs in the owner's lifecycleScope, so it is cancelled when the owner is
        // destroyed; each call starts its own collector, so subscribing twice delivers every event
        // twice.
        lifecycleOwner.lifecycleScope.launch {
            // filterIsInstance drops all other event types carried on the bus.
            EventBus.events.filterIsInstance<UpdateContentPPV>().collectLatest {
                GlobalScope.coroutineContext.ensureActive()
                action.invoke(it)
            }
        }
    }
}

/*
 * Publishes InfoUserVideo values on the shared EventBus and delivers them to a callback for as
 * long as a lifecycle owner's scope lasts.
 */
package com.welmelia.enlace.common.utilities.ui.eventBus.events

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.welmelia.enlace.common.utilities.ui.eventBus.EventBus
import com.welmelia.enlace.shared.common.domain.model.InfoUserVideo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

class UpdatePercentageViewContent {
    suspend fun updatePercentageViewContentEvent(data: InfoUserVideo) {
        EventBus.publish(data)
    }

    fun subscribeUpdatePercentageViewContentEvent(lifecycleOwner: LifecycleOwner, action: (InfoUserVideo) -> Unit) {
        // The collector lives in the owner's lifecycleScope and stops when that scope is
        // cancelled; each call adds another collector.
        lifecycleOwner.lifecycleScope.launch {
            // Only InfoUserVideo events from the bus are passed on to the action
            EventBus.events.transform<Any?, InfoUserVideo> {
                if (it is InfoUserVideo) {
                    emit(it)
                }
            }.collectLatest {
                GlobalScope.coroutineContext.ensureActive()
                action(it)
            }
        }
    }
}

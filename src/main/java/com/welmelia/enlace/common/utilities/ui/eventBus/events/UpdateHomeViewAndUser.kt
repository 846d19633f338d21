/*
 * Sends HomeViewAndUser values through the shared EventBus and lets lifecycle owners receive them.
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

class UpdateHomeViewAndUser {
	suspend fun updateHomeViewAndUserEvent(data: HomeViewAndUser?) {
		EventBus.publish(data)
	}

	fun subscribeUpdateHomeViewAndUserEvent(
		lifecycleOwner: LifecycleOwner, action: (HomeViewAndUser) -> Unit,
	) {
		// Collection runs in the owner's lifecycleScope, so it is cancelled when the owner is
		// destroyed.
		lifecycleOwner.lifecycleScope.launch {
			// filterIsInstance drops nulls and other event types, so action only receives non-null
			// HomeViewAndUser values.
			EventBus.events
				.filterIsInstance<HomeViewAndUser>()
				.collectLatest { user ->
					GlobalScope.coroutineContext.ensureActive()
					action.invoke(user)
				}
		}
	}
}

/*
 * Sends and receives download-tag changes over the shared EventBus, picking DataUpdateTag values
 * out of its untyped stream.
 */
package com.welmelia.enlace.common.utilities.ui.eventBus.events

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.welmelia.enlace.common.utilities.ui.eventBus.EventBus
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class UpdateTagDownloadHandler {

    suspend fun updateTagDownload(data: DataUpdateTag) {
        EventBus.publish(data)
    }

    fun subscribeUpdateTagDownload(lifecycleOwner: LifecycleOwner, action: (DataUpdateTag) -> Unit) {
        lifecycleOwner.lifecycleScope.launch {
            // Collection runs in the owner's lifecycleScope, so it ends when the owner is
            // destroyed. Each call starts another collector, and a tag published before
            // subscribing is not received.
            EventBus.events.filterIsInstance<DataUpdateTag>().collectLatest {
                action.invoke(it)
            }
        }
    }
}

/*
 * A click callback that, when invoked, logs an open-resource event with the resource id (skipped
 * when firebaseService is null), passes the resource and closePlayer to openContentFromPlayer, and
 * then runs onClose. Each invocation repeats all three steps, so invoking it twice logs and opens
 * twice.
 */
package com.welmelia.enlace.common.ui.common.listModal

import android.content.Context
import androidx.navigation.NavController
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.model.response.ContentResource
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import com.welmelia.enlace.shared.common.domain.utilities.Events
import kotlinx.coroutines.CoroutineScope

class PlayerResourceClickAction(
    private val firebaseService: FirebaseService?,
    private val resource: ContentResource,
    private val context: Context,
    private val configHelper: ConfigHelper,
    private val coroutineScope: CoroutineScope,
    private val navController: NavController,
    private val closePlayer: () -> Unit,
    private val onClose: () -> Unit
) : () -> Unit {
    override fun invoke() {
        openResource()
    }

    private fun openResource() {
        firebaseService?.logEvent(
            event = Events.OpenContentResourceEvent,
            listData = listOf(LogData("Resources_Id", resource.id))
        )
        // onClose runs only after openContentFromPlayer has returned, and the event has already
        // been logged before the resource is opened.
        openContentFromPlayer(context, resource, configHelper, coroutineScope, navController, closePlayer)
        onClose()
    }
}

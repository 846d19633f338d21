/*
 * Callback that logs the OpenEbookReader event with an empty data list on each invocation. When
 * firebaseService is null, the ?. call skips logging, so invoking it has no effect.
 */
package com.welmelia.enlace.listen.ui.audioBook

import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.utilities.Events
import androidx.navigation.NavController

internal class ContentDetail4OpenEbookCallback(
    private val firebaseService: FirebaseService?,
    private val navController: NavController,
    private val loadAudiobook: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        firebaseService?.logEvent(
        event = Events.OpenEbookReader,
        listData = emptyList()
    )
    }
}

/*
 * Click handler that logs the given event with no parameters and then navigates to the route if
 * there is one.
 */
package com.welmelia.enlace.auth.ui.profile

import androidx.navigation.NavController
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.utilities.Events

class FooterLinkClick (
    private val firebaseService: FirebaseService,
    private val firebaseEvent: Events,
    private val route: String?,
    private val navController: NavController): () -> Unit{
    override fun invoke() {
        firebaseService.logEvent(firebaseEvent, listOf())
        // A null or empty route skips navigation, but the event has already been logged.
        if(route != null && route.isNotEmpty()) {
            navController.navigate(route)
        }
    }
}

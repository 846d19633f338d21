/*
 * Handles a click on a guest card: it first logs a guest click event carrying the guest's name and
 * id, then opens that guest's person detail route.
 */
package com.welmelia.enlace.common.ui.common.listModal

import androidx.navigation.NavController

import com.welmelia.enlace.person.ui.personDetail.PersonDetailScreen
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.model.response.Host
import com.welmelia.enlace.shared.common.domain.utilities.Events

internal class GuestClickNavigation(
    private val firebaseService: FirebaseService?,
    private val guest: Host,
    private val navController: NavController
) : Function0<Unit> {
    override fun invoke() {
        // A null firebaseService skips logging entirely, and a null name or id is sent as an empty
        // string through orEmpty().
        firebaseService?.logEvent(
            Events.ClickGuestVideoEvent,
            listOf(
                LogData(
                    attributeName = "guest_name",
                    attributeValue = guest.fullName.orEmpty()
                ),
                LogData(
                    attributeName = "guest_id",
                    attributeValue = guest.id.orEmpty()
                )
            )
        )
        // Logging runs before this check, so unpublished guests are still recorded. Navigation
        // needs publish to be exactly true, so a null publish blocks it.
        if (guest.publish == true) {
            navController.navigate(
                route = PersonDetailScreen.instance.getRuteWithParameters(
                    params = guest.id.orEmpty()
                )
            )
        }
    }
}

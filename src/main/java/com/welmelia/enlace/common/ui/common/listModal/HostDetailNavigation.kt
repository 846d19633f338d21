/*
 * Handles a click on a host card by opening the host's person detail route, unless the host is
 * marked unpublished.
 */
package com.welmelia.enlace.common.ui.common.listModal

import androidx.navigation.NavController

import com.welmelia.enlace.person.ui.personDetail.PersonDetailScreen
import com.welmelia.enlace.shared.common.domain.model.response.Host

internal class HostDetailNavigation(
    private val host: Host,
    private val navController: NavController
) : Function0<Unit> {
    override fun invoke() {
        // Only an explicitly unpublished host blocks navigation
        if (host.publish == false) return
        // A null publish reaches this point, so navigation proceeds. A null id becomes an empty
        // route parameter.
        navController.navigate(
            route = PersonDetailScreen.instance.getRuteWithParameters(
                params = host.id.orEmpty()
            )
        )
    }
}

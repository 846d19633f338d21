/*
 * Handles a click on a person card by calling onClose and then opening that person's detail route,
 * but only when isPublished is true.
 */
package com.welmelia.enlace.common.ui.common.listModal

import androidx.navigation.NavController

import com.welmelia.enlace.person.ui.personDetail.PersonDetailScreen
import com.welmelia.enlace.shared.common.domain.model.HostData

internal class OldHostDetailNavigation(
    private val person: HostData,
    private val onClose: () -> Unit,
    private val navController: NavController
) : Function0<Unit> {
    override fun invoke() {
        if (!person.isPublished) return
        // onClose is called before navigate, and neither runs for an unpublished person.
        onClose()
        navController.navigate(
            route = PersonDetailScreen.instance.getRuteWithParameters(
                params = person.id
            )
        )
    }
}

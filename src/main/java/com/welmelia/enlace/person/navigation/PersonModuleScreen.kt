/*
 * Exposes the person feature's screens through ModuleScreen; each read of screen builds a new list
 * holding only the shared PersonDetailScreen instance.
 */
package com.welmelia.enlace.person.navigation

import com.welmelia.enlace.common.navigation.screen.ModuleScreen
import com.welmelia.enlace.common.navigation.screen.ScreenApp
import com.welmelia.enlace.person.ui.personDetail.PersonDetailScreen

class PersonModuleScreen : ModuleScreen {
    override val screen: List<ScreenApp>
        get() = listOf(
            PersonDetailScreen.instance
        )
}

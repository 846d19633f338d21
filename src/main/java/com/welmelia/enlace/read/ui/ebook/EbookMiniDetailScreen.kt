/*
 * Navigation screen for the ebook mini detail, shown as a bottom sheet that needs an active
 * session and reachable by two deep link patterns. Content passes the id argument, the app state
 * and its hide-bottom-sheet function to the screen body, and the private constructor leaves the
 * companion instance as the only object.
 */
package com.welmelia.enlace.read.ui.ebook

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum

class EbookMiniDetailScreen private constructor() : AnimationScreen() {
    override val route = "Detail_ebook"
    override val title = "Ebook Mini Detail"
    override val parameters = "?id={id}"
    override val routeWithParameters = "$route$parameters"
    override val isBottomSheet = true
    override val needSessionActive = true
    override val routesDeeplink = listOf(
        "/ebook/{id}",
        "/home/ebook/{id}",
    )

    @Composable
    override fun Content(
        appState: EnlaceAppState,
        backstackEntry: NavBackStackEntry,
        currentMessage: IndicatorSuccessEnum,
    ) {
        // A missing argument becomes an empty id.
        val id: String = backstackEntry.arguments?.getString("id") ?: ""
        EbookMiniDetailScreenBody(id, appState, hideBottomSheet = appState::hideBottomSheet)
    }

    fun getRuteWithParameters(id: String): String {
        // For id 42 this returns Detail_ebook?id=42.
        return "$route?id=$id"
    }

    companion object {
        val instance = EbookMiniDetailScreen()
    }
}

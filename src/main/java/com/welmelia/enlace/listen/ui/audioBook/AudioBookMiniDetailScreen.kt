/*
 * Defines a session-only navigation destination shown as a bottom sheet, whose route plus an id
 * query forms the registered pattern. Content reads that id back from the back stack entry and
 * passes it, with the nav controller and the sheet-hiding action, to the body composable.
 */
package com.welmelia.enlace.listen.ui.audioBook

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry

import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum

class AudioBookMiniDetailScreen private constructor() : AnimationScreen() {
    override val route: String = "Detail_audiobook"
    override val title: String = "AudioBook Mini Detail"
    override val parameters: String = "?id={id}"
    override val routeWithParameters: String = "${route}${parameters}"
    override val isBottomSheet: Boolean = true
    override val needSessionActive: Boolean = true
    override val routesDeeplink: List<String> = listOf(
        "/audiobook/{id}"
    )
    /**
     * For id "42" this builds "Detail_audiobook?id=42", which matches the routeWithParameters
     * pattern.
     */
    fun getRuteWithParameters(id: String): String = "${route}?id=${id}"

    @Composable
    override fun Content(
        appState: EnlaceAppState,
        backstackEntry: NavBackStackEntry,
        currentMessage: IndicatorSuccessEnum
    ) {
        // A missing argument bundle or id becomes an empty string, never null.
        val id = backstackEntry.arguments?.getString("id") ?: ""

        // Remembering the method reference keyed on appState keeps the same lambda across
        // recompositions until appState changes.
        AudioBookMiniDetailScreenBody(
            audioBookId = id,
            navController = appState.navController,
            hideBottomSheet = remember(appState) { appState::hideBottomSheet }
        )
    }

    companion object {
        val instance = AudioBookMiniDetailScreen()
    }
}

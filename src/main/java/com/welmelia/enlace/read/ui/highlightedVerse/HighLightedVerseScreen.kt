/*
 * Defines the highlighted-verses destination as one shared navigation screen that needs an active
 * session, slides in and out horizontally, and draws its body with the app's navigation
 * controller.
 */
package com.welmelia.enlace.read.ui.highlightedVerse

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum

class HighLightedVerseScreen private constructor() : AnimationScreen() {

    companion object {
        /**
         * The private constructor leaves this as the only instance.
         */
        val instance = HighLightedVerseScreen()
    }

    override val route: String = "HighLighted_Page"
    override val title: String = "MyVersesHighlight screen"
    override val parameters: String = ""

    override val routeWithParameters: String = "$route$parameters"

    /**
     * The route argument is ignored, so every incoming route gets the same horizontal slide.
     */
    override fun getEnterTransition(route: String): EnterTransition {
        return slideInHorizontally
    }

    override fun getPopExitTransition(route: String): ExitTransition {
        return slideOutHorizontally
    }

    override val needSessionActive: Boolean = true

    @Composable
    override fun Content(
        appState: EnlaceAppState,
        backstackEntry: NavBackStackEntry,
        currentMessage: IndicatorSuccessEnum
    ) {
        // Only the navigation controller is passed down; backstackEntry and currentMessage are
        // unused here.
        HighLightedVerseScreenBody(
            controller = appState.navController
        )
    }

}

/*
 * Defines the phone-layout program detail destination as one shared instance. It exposes a route
 * with an id query argument and two deep-link patterns. Its Content reads that id from the
 * back-stack entry and renders ProgramDetailScreenBody in non-tablet mode. Callers build a
 * concrete route through getRuteWithParameters, and the screen slides horizontally on enter and on
 * pop-exit.
 */
package com.welmelia.enlace.watch.ui.programDetail

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum

class ProgramDetailScreen private constructor(): AnimationScreen() {
    override val route: String
        get() = "Detail_program"

    override val title: String
        get() = "Program Detail Screen"

    override val parameters: String
        get() = "?id={id}"

    override val routeWithParameters: String
        get() = "$route$parameters"

    override val routesDeeplink: List<String>
        get() = listOf(
            "/program/{id}",
            "/home/program/{id}"
        )

    override val needSessionActive: Boolean
        get() = true

    @Composable
    override fun Content(
        appState: EnlaceAppState,
        backstackEntry: NavBackStackEntry,
        currentMessage: IndicatorSuccessEnum,
    ) {
        // A missing id argument becomes an empty string instead of null, because the body takes a
        // non-null id.
        val id = backstackEntry.arguments?.getString("id")
        ProgramDetailScreenBody(
            programId = id.orEmpty(),
            navController = appState.navController,
            isTablet = false
        )
    }

    override fun getEnterTransition(route: String): EnterTransition {
        return slideInHorizontally
    }

    override fun getPopExitTransition(route: String): ExitTransition {
        return slideOutHorizontally
    }

    /**
     * Fills the id placeholder: for example, id 42 gives "Detail_program?id=42", which matches the
     * pattern in routeWithParameters.
     */
    fun getRuteWithParameters(id:String): String {
        return "$route?id=$id"
    }

    companion object {
        val instance: ProgramDetailScreen = ProgramDetailScreen()
    }
}

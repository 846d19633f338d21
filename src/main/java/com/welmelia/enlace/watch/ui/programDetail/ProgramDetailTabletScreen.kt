/*
 * Tablet counterpart of the program detail destination. It uses the same id query argument and
 * body, but has its own route and tablet deep links. It is flagged as a dialog and renders the
 * body with isTablet set to true. The private constructor leaves the companion instance as the
 * only one.
 */
package com.welmelia.enlace.watch.ui.programDetail

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum

class ProgramDetailTabletScreen private constructor(): AnimationScreen() {
    override val route: String
        get() = "Tablet_Detail_program"

    override val title: String
        get() = "Program Detail Screen"

    override val parameters: String
        get() = "?id={id}"

    override val routeWithParameters: String
        get() = "$route${parameters}"

    override val routesDeeplink: List<String>
        get() = listOf(
            "/tablet/program/{id}",
            "/tablet/home/program/{id}"
        )

    override val needSessionActive: Boolean
        get() = true

    override val isDialog: Boolean
        get() = true

    @Composable
    override fun Content(
        appState: EnlaceAppState,
        backstackEntry: NavBackStackEntry,
        currentMessage: IndicatorSuccessEnum,
    ) {
        // A missing id is passed on as an empty string rather than null.
        val id = backstackEntry.arguments?.getString("id")

        ProgramDetailScreenBody(
            programId =  id.orEmpty(),
            navController = appState.navController,
            isTablet = true,
        )
    }

    /**
     * Builds a concrete route: for example, id 7 gives "Tablet_Detail_program?id=7", distinct from
     * the phone route.
     */
    fun getRuteWithParameters(id:String): String {
        return "$route?id=$id"
    }

    companion object {
        val instance = ProgramDetailTabletScreen()
    }
}

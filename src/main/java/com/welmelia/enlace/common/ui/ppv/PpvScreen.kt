/*
 * Describes the navigation destination for the pay-per-view screen. The route takes two path
 * segments and five query arguments. getRuteWithParameters builds a concrete route string. Content
 * reads the values back from the back stack entry, applying fallbacks, and passes them to
 * PpvScreenBody. The private constructor means the companion's instance is the only PpvScreen.
 */
package com.welmelia.enlace.common.ui.ppv

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum

/**
 * Rent or buy a content on the web; backRoute is where the user returns afterwards.
 */
class PpvScreen private constructor() : AnimationScreen() {

    override val route: String = "Ppv_Screen"
    override val title: String = "Ppv Screen"
    /**
     * contentType and contentId are required path segments; the query arguments are optional and
     * get their defaults from argumentsNavGraph.
     */
    override val parameters: String =
        "/{contentType}/{contentId}?action={action}&price={price}&days={days}&reloadHome={reloadHome}&backRoute={backRoute}"
    override val routeWithParameters: String = "$route$parameters"
    override val needSessionActive: Boolean = true
    /**
     * Every argument is a string, even days and reloadHome, so Content converts those two itself.
     */
    override val argumentsNavGraph = listOf(
        navArgument("action") { type = NavType.StringType; defaultValue = "" },
        navArgument("price") { type = NavType.StringType; defaultValue = "0" },
        navArgument("days") { type = NavType.StringType; defaultValue = "0" },
        navArgument("reloadHome") { type = NavType.StringType; defaultValue = "false" },
        navArgument("backRoute") { type = NavType.StringType; nullable = true; defaultValue = null }
    )

    /**
     * For example, ("movie", "42", "rent", "3.99", "2", true) gives
     * "Ppv_Screen/movie/42?action=rent&price=3.99&days=2&reloadHome=true&backRoute=". Values are
     * inserted as they are, without encoding.
     */
    fun getRuteWithParameters(
        contentType: String,
        contentId: String,
        action: String,
        price: String,
        days: String,
        reloadHome: Boolean,
        backRoute: String = ""
    ) = "$route/$contentType/$contentId?action=$action&price=$price&days=$days&reloadHome=$reloadHome&backRoute=$backRoute"

    @Composable
    override fun Content(
        appState: EnlaceAppState,
        backstackEntry: NavBackStackEntry,
        currentMessage: IndicatorSuccessEnum
    ) {
        val arguments = backstackEntry.arguments
        PpvScreenBody(
            controller = appState.navController,
            contentType = arguments?.getString("contentType") ?: "",
            contentId = arguments?.getString("contentId") ?: "",
            action = arguments?.getString("action") ?: "",
            price = arguments?.getString("price") ?: "0",
            days = arguments?.getString("days")?.toIntOrNull() ?: 0,
            reloadHome = arguments?.getString("reloadHome").toBoolean(),
            backRoute = arguments?.getString("backRoute")?.ifEmpty { null }
        )
    }

    override fun getEnterTransition(route: String) = getSlideInHorizontally()

    override fun getPopExitTransition(route: String) = getSlideOutHorizontally()

    companion object {
        val instance = PpvScreen()
    }
}

/*
 * Composes the root UI and builds the navigation graph from the ModuleScreenFactory lists. Each
 * normal screen becomes a composable destination with its own transitions, each bottom-sheet
 * screen a sheet, and each dialog screen a dialog, all with deep links on the web host taken from
 * ConfigHelperImpl.webURl. The current route, matched exactly against routeWithParameters, decides
 * whether the bottom bar and the floating player button show. Every screen receives the shared
 * EnlaceAppState and its current message.
 */
package com.welmelia.enlace.common.navigation

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavDeepLink
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.dialog
import androidx.navigation.navDeepLink
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.bottomSheet
import com.welmelia.enlace.common.navigation.screen.ModuleScreenFactory
import com.welmelia.enlace.common.navigation.screen.ScreenApp
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.bottomBar.BottomBarApp
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum
import com.welmelia.enlace.common.ui.common.messageSuccessApp
import com.welmelia.enlace.common.ui.common.prayerButton.FloatingActionPlayerApp
import com.welmelia.enlace.common.ui.launch.LaunchScreen
import com.welmelia.enlace.common.utilities.ConfigHelperImpl

/**
 * Root of the app: the bottom sheet host, the scaffold with the bottom bar and the prayer button,
 * and the navigation graph of every module's screens, starting at [LaunchScreen].
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun EnlaceApp() {
    val appState = rememberEnlaceAppState()
    // Remembered, so one factory serves the whole composition; its fetch lists are still read
    // again on every recomposition.
    val factory = remember { ModuleScreenFactory() }
    val context = LocalContext.current
    // Observing the back-stack entry as state recomposes EnlaceApp on each navigation, which
    // updates currentRoute and both visibility flags.
    val backStackEntry by appState.navController.currentBackStackEntryAsState()
    val currentRoute = backStackEntry?.destination?.route
    // destination.route is the registered pattern, placeholders included, so it is compared
    // directly with routeWithParameters. While no entry exists, currentRoute is null and neither
    // the bar nor the button shows.
    val showBottomBar = factory.fetchShowBottomBarScreens().any { it.routeWithParameters == currentRoute }
    val showBottomPrayer = factory.fetchShowBottomPrayerScreen().any { it.routeWithParameters == currentRoute }

    // The sheet layout wraps the whole scaffold, so bottom-sheet destinations open over the bottom
    // bar and the player button.
    ModalBottomSheetLayout(
        bottomSheetNavigator = appState.bottomSheetNavigator,
        sheetBackgroundColor = EnlaceTheme.colors.neutralOne,
    ) {
        Scaffold(
            backgroundColor = EnlaceTheme.colors.neutralOne,
            bottomBar = {
                if (showBottomBar) {
                    BottomBarApp(appState, currentRoute)
                }
            },
            floatingActionButton = {
                if (showBottomPrayer) {
                    FloatingActionPlayerApp(context = context)
                }
            },
        ) { innerPadding ->
            Box(Modifier.padding(innerPadding)) {
                EnlaceNavHost(appState, factory)
            }
        }
    }
    // Placed after the sheet layout so the message draws over it. The callback clears it by
    // setting NoMessage.
    messageSuccessApp(type = appState.currentMessage, context = context) {
        appState.shoMessage(IndicatorSuccessEnum.NoMessage)
    }
}

@Composable
private fun EnlaceNavHost(appState: EnlaceAppState, factory: ModuleScreenFactory) {
    // The graph starts at the launch screen's routeWithParameters.
    NavHost(
        navController = appState.navController,
        startDestination = LaunchScreen.instance.routeWithParameters,
    ) {
        // Each transition lambda passes the route on the other side, or an empty string when it
        // has none, so a screen can choose its animation per neighbour.
        factory.fetchNormalScreens().forEach { screen ->
            composable(
                route = screen.routeWithParameters,
                arguments = screen.argumentsNavGraph,
                deepLinks = deepLinksOf(screen),
                enterTransition = { screen.getEnterTransition(initialState.destination.route ?: "") },
                exitTransition = { screen.getExitTransition(targetState.destination.route ?: "") },
                popEnterTransition = { screen.getPopEnterTransition(initialState.destination.route ?: "") },
                popExitTransition = { screen.getPopExitTransition(targetState.destination.route ?: "") },
            ) { entry ->
                screen.Content(appState, entry, appState.currentMessage)
            }
        }
        // Sheet and dialog destinations take no transition lambdas; the sheet navigator and the
        // dialog show and hide them.
        factory.fetchBottomSheetScreens().forEach { screen ->
            bottomSheet(
                route = screen.routeWithParameters,
                arguments = screen.argumentsNavGraph,
                deepLinks = deepLinksOf(screen),
            ) { entry ->
                screen.Content(appState, entry, appState.currentMessage)
            }
        }
        factory.fetchDialogScreen().forEach { screen ->
            dialog(
                route = screen.routeWithParameters,
                arguments = screen.argumentsNavGraph,
                deepLinks = deepLinksOf(screen),
            ) { entry ->
                screen.Content(appState, entry, appState.currentMessage)
            }
        }
    }
}

/**
 * The screen's deep-link paths on the web host, as DeeplinkApp.validationUrl matches them against
 * the graph; tablet screens list their own "/tablet" paths.
 */
private fun deepLinksOf(screen: ScreenApp): List<NavDeepLink> {
    // The host is parsed from ConfigHelperImpl.webURl on each call. The scheme and path of that
    // URL are dropped and https is used.
    val host = Uri.parse(ConfigHelperImpl.webURl).host
    return screen.routesDeeplink.map { path -> navDeepLink { uriPattern = "https://$host$path" } }
}

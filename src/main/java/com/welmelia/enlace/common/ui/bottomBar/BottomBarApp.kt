/*
 * Draws the tab bar from navigationTabItems. An item is selected when its routeWithParameters
 * equals currentRoute, and that choice sets both its colour and which of its two icons it shows. A
 * tap first logs the tab through BottomBarViewModel. It then either sends a signed-out user to the
 * pre-login screen, when the tab needs a session, or hands the plain route to
 * EnlaceAppState.navigateToBottomBarRoute.
 */
package com.welmelia.enlace.common.ui.bottomBar

import androidx.compose.foundation.layout.Column
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.welmelia.enlace.auth.ui.prelogin.PreLoginScreen
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.navigationTabItems
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.TextTabBar

/**
 * The app's tab bar: one item per tab screen, its selected icon on the current route.
 */
@Composable
fun BottomBarApp(
    appState: EnlaceAppState,
    currentRoute: String?,
    viewModel: BottomBarViewModel = hiltViewModel(),
) {
    BottomNavigation(backgroundColor = EnlaceTheme.colors.neutralTwo) {
        navigationTabItems.forEach { screen ->
            val selected = screen.routeWithParameters == currentRoute
            // The icon and the label share this colour, so both switch together when the selection
            // changes.
            val color = if (selected) EnlaceTheme.colors.white else EnlaceTheme.colors.neutralFive
            BottomNavigationItem(
                selected = selected,
                onClick = {
                    viewModel.logTabBarEvent(screen.route)
                    // A tab that needs a session leads a signed-out user to the pre-login, as the
                    // launch does (a link can open the Bible signed out).
                    if (screen.needSessionActive && !viewModel.sessionManager.isInitSession()) {
                        // popUpTo(0) clears the whole back stack, so Back does not return to the
                        // tab that was tapped.
                        appState.navController.navigate(PreLoginScreen.instance.route) { popUpTo(0) }
                    } else {
                        // Selection compares routeWithParameters, but navigation uses the bare
                        // route.
                        appState.navigateToBottomBarRoute(screen.route)
                    }
                },
                icon = {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        (if (selected) screen.iconEnlaceSelectedBar else screen.iconEnlaceBar)?.let {
                            // A screen with no icon for the current state shows only its label.
                            IconEnlace(itemIconApp = it, fontSize = 22.sp, color = color)
                        }
                        TextTabBar(text = screen.descriptionBottomBar, color = color)
                    }
                },
            )
        }
    }
}

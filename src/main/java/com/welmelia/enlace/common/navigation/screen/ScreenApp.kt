/*
 * Describes one navigation destination: its route and deeplink patterns, flags that choose whether
 * it is hosted as a normal screen, dialog, bottom sheet or tab and whether bars show, its
 * composable content, and per-route transitions. ModuleScreenFactory filters screens by these
 * flags, and SimpleScreen supplies defaults.
 */
package com.welmelia.enlace.common.navigation.screen

import android.net.Uri
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum

interface ScreenApp {
    val iconEnlaceBar: IconsApp?
    val iconEnlaceSelectedBar: IconsApp?
    val route: String
    /**
     * Suffix appended to route, where segments in braces are placeholders that
     * getRouteWithParametersDeeplink fills from a deeplink.
     */
    val parameters: String
    val routesDeeplink: List<String>
    val routeWithParameters: String
    val isBottomSheet: Boolean
    val isDialog: Boolean
    val isTabBar: Boolean
    val title: String
    val descriptionBottomBar: String
    val argumentsNavGraph: List<NamedNavArgument>
    val needSessionActive: Boolean
    val showBottomBar: Boolean
    val showBottomPrayer: Boolean

    @Composable
    fun Content(
        enlaceAppState: EnlaceAppState,
        navBackStackEntry: NavBackStackEntry,
        snackBarType: IndicatorSuccessEnum,
    )

    fun getRouteWithParametersDeeplink(url: Uri): String

    fun getEnterTransition(route: String): EnterTransition?
    fun getPopEnterTransition(route: String): EnterTransition?
    fun getExitTransition(route: String): ExitTransition?
    fun getPopExitTransition(route: String): ExitTransition?

}

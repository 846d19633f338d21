/*
 * Turns the app state into a route callback that hands each route to bottom-bar navigation.
 */
package com.welmelia.enlace.common.ui.home

import com.welmelia.enlace.common.navigation.EnlaceAppState

private class BottomBarRouteNavigation(private val receiver: EnlaceAppState) :
    (String) -> Unit {
    override fun invoke(route: String) {
        receiver.navigateToBottomBarRoute(route)
    }
}

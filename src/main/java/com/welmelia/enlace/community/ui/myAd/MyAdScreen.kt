/*
 * Defines the My Ad page as a navigation destination that needs an active session. It renders
 * MyAdScreenBody with the app's navigation controller and slides in horizontally on enter and out
 * horizontally on pop exit. The constructor is private, so the single instance in the companion
 * object is the only one.
 */
package com.welmelia.enlace.community.ui.myAd

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum

/**
 * Defines the My Ad Screen (class)
 * used by the navigation component
 * Route = "MyAd_Page"
 * Title = "My Ad"
 */
class MyAdScreen private constructor() : AnimationScreen() {
    override val route: String
        get() = "MyAd_Page"
    override val title: String
        get() = "My Ad"
    override val parameters: String
        get() = ""
    /**
     * Because parameters is empty, this evaluates to "MyAd_Page", the same as route.
     */
    override val routeWithParameters: String
        get() = route + parameters

    override val needSessionActive: Boolean
        get() = true

    @Composable
    override fun Content(
        appState: EnlaceAppState,
        backstackEntry: NavBackStackEntry,
        currentMessage: IndicatorSuccessEnum
    ) {
        MyAdScreenBody(appState.navController)
    }

    /**
     * The route argument is not consulted, so every route gets the same slide-in.
     */
    override fun getEnterTransition(route: String): EnterTransition {
        return slideInHorizontally
    }

    override fun getPopExitTransition(route: String): ExitTransition {
        return slideOutHorizontally
    }


    companion object {
        val instance = MyAdScreen()
    }
}

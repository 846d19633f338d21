/*
 * Defines the Compose navigation enter and exit animations: horizontal slides of 300 ms and a 700
 * ms fade. Two chooser functions give tab routes, and a few fixed screens, the fade, and give
 * other routes a slide.
 */
package com.welmelia.enlace.common.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally

//region Bottom bar screen's transitions

val slideOutHorizontally = slideOutHorizontally(
    animationSpec = tween(durationMillis = 300),
    targetOffsetX = { it }
)

/**
 * initialOffsetX returns the full width, so screens start one whole width to the right.
 */
val slideInHorizontally = slideInHorizontally(
    animationSpec = tween(300),
    initialOffsetX = { it }
)

/**
 * Tab routes joined with their parameter suffix, so a navigated route that includes its parameter
 * pattern still counts as a tab.
 */
private val navigationTabItemsWithParameters = navigationTabItems.map { it.route + it.parameters }

val fadeInScreen = fadeIn(animationSpec = tween(durationMillis = 700, easing = LinearOutSlowInEasing))

fun getEnterTransitionHomeScreen(route: String?): EnterTransition {
    val getTabScreen = navigationTabItems.firstOrNull { it.route == route }
    val getTabScreenWithParameter = navigationTabItemsWithParameters.firstOrNull { it == route }
    return if (getTabScreen != null || getTabScreenWithParameter != null) fadeInScreen else when (route) {
        AppScreens.LaunchScreen.route -> fadeInScreen
        AppScreens.LoginScreen.route -> fadeInScreen
        AppScreens.PaymentScreen.route -> fadeInScreen
        AppScreens.PlanScreen.route -> fadeInScreen
        else -> {
            // Starts half a width away, e.g. 540 px on a 1080 px wide screen.
            slideInHorizontally(
                initialOffsetX = { (it / 2) }
            )
        }
    }
}

fun getEnterTransitionBottomBarScreens(route: String?): EnterTransition {
    // Search routes are checked first, so they slide even when a tab route would also match.
    return if (route?.contains(AppScreens.SearchScreen.route) == true){
        slideInHorizontally
    } else {
        // The containment is reversed: a tab whose route contains the given string matches. A null
        // route becomes "", which every route contains, so null fades whenever any tab exists.
        val getTabScreen = navigationTabItems.firstOrNull { it.route.contains(route?:"") }
        val getTabScreenWithParameter = navigationTabItemsWithParameters.firstOrNull { it == route }
        if (getTabScreen != null || getTabScreenWithParameter != null) {
            fadeInScreen
        } else {
            slideInHorizontally
        }
    }
}

//endregion

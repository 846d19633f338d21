/*
 * Defines one shared navigation destination that shows the cancel-error body as a bottom sheet,
 * passing it only the app's navigation controller.
 */
package com.welmelia.enlace.auth.ui.subscription.cancelSuscription

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum

/**
 * The private constructor makes the companion's instance the only object of this class.
 */
class ErrorCancelScreen private constructor() : AnimationScreen() {

    override val route: String = "Cancel_Error_Screen"
    override val title: String = "Cancel Error Screen"
    override val parameters: String = ""
    /**
     * Since parameters is empty, routeWithParameters resolves to the bare route.
     */
    override val routeWithParameters: String = route + parameters
    override val isBottomSheet: Boolean = true

    @Composable
    override fun Content(appState: EnlaceAppState, backstackEntry: NavBackStackEntry, currentMessage: IndicatorSuccessEnum) {
        ErrorCancelScreenBody(appState.navController)
    }

    companion object {
        val instance: ErrorCancelScreen = ErrorCancelScreen()
    }
}

/*
 * Defines one bottom-sheet navigation destination whose content ignores the back stack entry and
 * the incoming message and just renders SuccessCancelScreenBody with the app's nav controller.
 */
package com.welmelia.enlace.auth.ui.subscription.cancelSuscription

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum

/**
 * The private constructor makes the companion's instance the only way to reach this screen.
 */
class SuccessCancelScreen private constructor() : AnimationScreen() {
    @Composable
    override fun Content(
        appState: EnlaceAppState,
        backstackEntry: NavBackStackEntry,
        currentMessage: IndicatorSuccessEnum
    ) {
        SuccessCancelScreenBody(appState.navController)
    }

    override val route: String = "Success_Cancel_Screen"
    override val title: String = "Success Cancel Screen"
    override val parameters: String = ""
    /**
     * Built once, at construction, from route and parameters.
     */
    override val routeWithParameters: String = route + parameters
    override val isBottomSheet: Boolean = true

    companion object {
        /**
         * Created eagerly with the companion object and shared by every caller.
         */
        val instance: SuccessCancelScreen = SuccessCancelScreen()
    }
}

/*
 * Missionary clip destination, opened as a bottom sheet and requiring an active session; its
 * single shared instance draws the clip body with the app state's navigation controller.
 */
package com.welmelia.enlace.common.ui.missionaryClip

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum

/**
 * The private constructor leaves instance as the only way to reach this screen.
 */
class MissionaryClipScreen private constructor() : AnimationScreen() {
    override val route = "Missionary_Clip"

    override val title: String = "Missionary Clip"

    companion object {
        val instance: MissionaryClipScreen = MissionaryClipScreen()
    }

    override val parameters: String = ""
    override val needSessionActive: Boolean = true
    override val isBottomSheet: Boolean = true
    override val routeWithParameters: String = route + parameters


    @Composable
    override fun Content(
        appState: EnlaceAppState,
        backstackEntry: NavBackStackEntry,
        currentMessage: IndicatorSuccessEnum
    ) {
        // Only the navigation controller is passed on; the backstack entry and message go unused.
        MissionaryClipScreenBody(appState.navController)
    }
}

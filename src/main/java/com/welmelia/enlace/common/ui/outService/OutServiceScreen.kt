/*
 * Defines a navigation screen reached by its route or the "/out-service" deep link; it ignores the
 * back-stack entry and message and draws OutServiceScreenBody with the app's nav controller. The
 * companion exposes the shared instance.
 */
package com.welmelia.enlace.common.ui.outService

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum

class OutServiceScreen private constructor() : AnimationScreen() {
    override val route: String = "Out_Service_Screen"
    override val title: String = "Out Service Screen"
    override val parameters: String = ""
    /**
     * With empty parameters, this equals route, "Out_Service_Screen".
     */
    override val routeWithParameters: String = route + parameters
    override val routesDeeplink: List<String> = listOf("/out-service")


    @Composable
    override fun Content(
        appState: EnlaceAppState,
        backstackEntry: NavBackStackEntry,
        currentMessage: IndicatorSuccessEnum,
    ) {
        OutServiceScreenBody(appState.navController)
    }

    // Método para obtener la instancia singleton de la clase
    companion object {
        /**
         * Renaming the getter keeps it from clashing on the JVM with the explicit getInstance
         * method.
         */
        @get:JvmName("instanceValue")
        val instance = OutServiceScreen()

        fun getInstance(): OutServiceScreen {
            return instance
        }
    }
}

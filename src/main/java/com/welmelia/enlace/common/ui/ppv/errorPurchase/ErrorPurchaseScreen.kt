/*
 * Defines one navigation destination that shows a purchase-failure modal: Content reads the action
 * argument from the back stack entry, turns it into a rent flag, and gives the body a back
 * callback that pops the navigation stack.
 */
package com.welmelia.enlace.common.ui.ppv.errorPurchase

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum
import androidx.navigation.NavBackStackEntry

class ErrorPurchaseScreen private constructor() : AnimationScreen() {

    override val route: String = "Error_purchase_Screen"
    override val title: String = "Error Purchase screen"
    /**
     * Only contentType and contentId are path segments; the rest are optional query arguments, and
     * Content reads only action.
     */
    override val parameters: String = "/{contentType}/{contentId}?action={action}&price={price}&days={days}&reloadHome={reloadHome}&backRoute={backRoute}"

    override val routeWithParameters: String = route + parameters

    override val isBottomSheet: Boolean = true
    override val needSessionActive: Boolean = true

    @Composable
    override fun Content(
        appState: EnlaceAppState,
        backstackEntry: NavBackStackEntry,
        currentMessage: IndicatorSuccessEnum
    ) {
        // A missing action gives an empty string, so isRent is true only when the argument is
        // exactly rent.
        val action = backstackEntry.arguments?.getString("action") ?: ""

        val onBack: () -> Unit = remember(appState) {
            { appState.navController.popBackStack() }
        }

        ErrorPurchaseScreenBody(
            showModal = true,
            isRent = action == "rent",
            addPaddingClip = true,
            onBack
        )
    }

    companion object {
        val instance = ErrorPurchaseScreen()
    }
}

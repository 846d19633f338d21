/*
 * Registers a bottom-sheet screen that takes no route arguments and needs an active session. It
 * renders PendingPurchaseScreenBody as a modal. When the body invokes its trailing callback, the
 * screen closes by popping the back stack.
 */
package com.welmelia.enlace.common.ui.ppv.pendingPurchase

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum

class PendingPurchaseScreen private constructor() : AnimationScreen() {
    override val route: String = "Pending_purchase_Screen"
    override val title: String = "Error Purchase screen"
    override val parameters: String = ""
    override val routeWithParameters = route + parameters
    override val isBottomSheet = true
    override val needSessionActive: Boolean = true

    @Composable
    override fun Content(appState: EnlaceAppState,
                         backstackEntry: NavBackStackEntry,
                         currentMessage: IndicatorSuccessEnum){
        PendingPurchaseScreenBody(
            showModal = true,
            addPaddingClip = true
        ) {
            // Popping the current entry returns the user to whichever screen opened this sheet.
            appState.navController.popBackStack ()
        }
    }

    companion object {
        /**
         * Single shared instance; the private constructor blocks creating others.
         */
        val instance = PendingPurchaseScreen()
    }

}

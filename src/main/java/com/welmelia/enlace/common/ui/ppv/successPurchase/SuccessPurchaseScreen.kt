/*
 * Defines a navigation destination, flagged as a bottom sheet, that reads a contentId argument
 * from its back stack entry and renders SuccessPurchaseScreenBody. Callers use the one shared
 * instance from the companion object and build a concrete route with getRuteWithParameters.
 * Entering slides in horizontally, and popping slides out horizontally.
 */
package com.welmelia.enlace.common.ui.ppv.successPurchase

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum

/**
 * Bottom sheet shown after a successful purchase
 */
class SuccessPurchaseScreen private constructor() : AnimationScreen() {
    override val route: String = "Success_purchase_Screen"
    override val title: String = "Success Purchase screen"
    override val parameters: String = "?contentId={contentId}"
    /**
     * Yields "Success_purchase_Screen?contentId={contentId}", the template whose placeholder is
     * filled from the concrete route.
     */
    override val routeWithParameters: String = route + parameters
    override val isBottomSheet: Boolean = true

    @Composable
    override fun Content(
        appState: EnlaceAppState,
        backstackEntry: NavBackStackEntry,
        currentMessage: IndicatorSuccessEnum
    ) {
        // A missing argument bundle or missing contentId becomes an empty string, so the body
        // always gets a non-null id.
        val contentId = backstackEntry.arguments?.getString("contentId") ?: ""
        // Only contentId and closeModal vary; every other argument is fixed to the ebook variant,
        // and closing pops this entry off the back stack.
        SuccessPurchaseScreenBody(
            navController = appState.navController,
            contentId = contentId,
            contentType = "ebook",
            showModal = true,
            isRent = false,
            daysRent = 0,
            gradient = EnlaceTheme.gradients.read,
            icon = IconsApp.Ebook,
            true,
            {},
            {},
            closeModal = { appState.navController.popBackStack() },
        )
    }

    override fun getEnterTransition(route: String): EnterTransition {
        return getSlideInHorizontally()
    }

    override fun getPopExitTransition(route: String): ExitTransition {
        return getSlideOutHorizontally()
    }

    companion object {
        /**
         * The private constructor makes this the only instance.
         */
        val instance = SuccessPurchaseScreen()
    }

    /**
     * For contentId "42" this returns "Success_purchase_Screen?contentId=42", with the id inserted
     * as is.
     */
    fun getRuteWithParameters(contentId: String): String {
        return "$route?contentId=${contentId}"
    }
}

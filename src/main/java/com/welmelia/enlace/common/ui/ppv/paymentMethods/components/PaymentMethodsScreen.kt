/*
 * Describes a bottom-sheet screen, shown only with an active session, where the user picks a
 * payment method for a piece of content. Callers build a concrete route with
 * getRuteWithParameters. Content later reads those path and query values back from the back stack
 * entry, falling back to defaults when a value is absent. It converts days and reloadHome to their
 * typed forms and passes everything, with a Hilt-provided view model, to PaymentMethodsBody.
 */
package com.welmelia.enlace.common.ui.ppv.paymentMethods.components

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum
import com.welmelia.enlace.common.ui.ppv.paymentMethods.PaymentMethodsViewModel

class PaymentMethodsScreen private constructor() : AnimationScreen() {
    override val route: String = "Payment_Methods_Screen"
    override val title: String = "Payment Methods Screen"
    /**
     * Placeholder names here must match the argument keys read in Content and the layout that
     * getRuteWithParameters writes.
     */
    override val parameters: String =
        "/{contentType}/{contentId}?action={action}&price={price}&days={days}&reloadHome={reloadHome}&backRoute={backRoute}"
    override val routeWithParameters = route + parameters
    override val isBottomSheet: Boolean = true
    override val needSessionActive: Boolean = true

    @Composable
    override fun Content(appState : EnlaceAppState,
                         backstackEntry: NavBackStackEntry, currentMessage : IndicatorSuccessEnum ){
        val contentType = backstackEntry.arguments?.getString("contentType") ?: ""
        val contentId = backstackEntry.arguments?.getString("contentId") ?: ""
        val action = backstackEntry.arguments?.getString("action") ?: ""
        val price = backstackEntry.arguments?.getString("price") ?: "0"
        // The "0" default lets days.toInt() succeed when the argument is absent; a present value
        // must be a decimal integer string for that conversion.
        val days = backstackEntry.arguments?.getString("days") ?: "0"
        // toBoolean() yields true only for "true" in any letter case, so any other value turns
        // reloadHome off.
        val reloadHome = backstackEntry.arguments?.getString("reloadHome") ?: "false"
        val backRoute = backstackEntry.arguments?.getString("backRoute") ?: ""
        val model : PaymentMethodsViewModel = hiltViewModel()
        PaymentMethodsBody(
            viewModel = model,
            navController = appState.navController,
            gradient = EnlaceTheme.gradients.read,
            contentType = contentType,
            contentName = "",
            contentId = contentId,
            action = action,
            price = price,
            days = days.toInt(),
            reloadHome = reloadHome.toBoolean(),
            backRoute = backRoute,
            addPaddingClip = true

        )
    }
    companion object {
        /**
         * The private constructor makes this the only instance, shared by the navigation graph and
         * route builders.
         */
        val instance = PaymentMethodsScreen()
    }

    fun getRuteWithParameters(contentType: String,
                              contentId: String,
                              action: String,
                              price: String,
                              days: String,
                              reloadHome: String,
                              backRoute: String) : String {
        // For example ("movie", "42", "buy", "9.99", "3", "false", "") gives
        // "Payment_Methods_Screen/movie/42?action=buy&price=9.99&days=3&reloadHome=false&backRoute=".
        val ruteWithParameters = route + "/$contentType/$contentId?action=$action&price=$price" +
                "&days=$days&reloadHome=$reloadHome"
        if (backRoute.isNotEmpty()){
            return "$ruteWithParameters&backRoute=$backRoute"
        }
        // With an empty backRoute the key is still emitted with no value, and Content reads it
        // back as "".
        return "$ruteWithParameters&backRoute="
    }
}

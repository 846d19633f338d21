/*
 * Shows the user's saved payment cards on a screen that needs an active session.
 * PaymentMethodScreen declares the route and transitions and passes the NavController to
 * PaymentMethodScreenBody. That body tracks the screen, starts PaymentMethodViewModel.loadData
 * when it enters composition, and lists model.cards as text rows under a top bar. Errors held by
 * the view model go to ShowError, and its callback clears them.
 */
package com.welmelia.enlace.user.ui.paymentMethod

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.welmelia.enlace.R
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum
import com.welmelia.enlace.common.ui.common.LoadTextB2
import com.welmelia.enlace.common.ui.common.ShowError
import com.welmelia.enlace.common.ui.common.TopAppBarIconWithText
import com.welmelia.enlace.common.utilities.ui.TrackedScreen
import com.welmelia.enlace.shared.common.domain.model.response.EnumResultRepo

/**
 * The private constructor leaves instance as the only object, which navigation and TrackedScreen
 * share.
 */
class PaymentMethodScreen private constructor() : AnimationScreen() {
    override val route = "PaymentMethod_Screen"
    override val title = "PymentMethod"
    /**
     * parameters comes from AnimationScreen and is appended to the route with nothing in between.
     */
    override val routeWithParameters = route + parameters
    override val needSessionActive = true

    @Composable
    override fun Content(appState: EnlaceAppState, backstackEntry: NavBackStackEntry, currentMessage: IndicatorSuccessEnum) {
        PaymentMethodScreenBody(controller = appState.navController)
    }

    /**
     * Slides in horizontally when entered and slides out when popped; the route argument is not
     * used.
     */
    override fun getEnterTransition(route: String): EnterTransition? = slideInHorizontally
    override fun getPopExitTransition(route: String): ExitTransition? = slideOutHorizontally

    companion object {
        val instance = PaymentMethodScreen()
    }
}

@Composable
fun PaymentMethodScreenBody(
    controller: NavController,
    model: PaymentMethodViewModel = hiltViewModel()
) {
    TrackedScreen(
        screen = PaymentMethodScreen.instance,
        lifecycleOwner = LocalLifecycleOwner.current,
        firebaseService = model.firebaseService,
    )
    // Keyed on Unit, so loadData runs when the body first composes and again only if it leaves and
    // re-enters composition, not on recomposition.
    LaunchedEffect(Unit) {
        model.loadData()
    }
    Column(modifier = Modifier.fillMaxSize().background(EnlaceTheme.colors.neutralOne)) {
        TopAppBarIconWithText(
            navController = controller,
            text = stringResource(R.string.payment_method),
        )
        LazyColumn(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // cards is null until a load assigns it, and orEmpty shows no rows meanwhile. With
            // brand B, last4 1234, month 7 and year 29, a row reads B •••• 1234  7/29; a null
            // field prints as nothing.
            items(model.cards.orEmpty()) { card ->
                LoadTextB2(text = "${card.cardBrandName ?: ""} •••• ${card.last4 ?: ""}  ${card.expMonth ?: ""}/${card.expYear ?: ""}")
            }
        }
    }
    // The callback resets the two error fields that ShowError reads here, so a handled error is
    // not passed to it again on the next recomposition.
    ShowError(model.enumResultRepo, model.errorId, controller) {
        model.enumResultRepo = EnumResultRepo.Ok
        model.errorId = ""
    }
}

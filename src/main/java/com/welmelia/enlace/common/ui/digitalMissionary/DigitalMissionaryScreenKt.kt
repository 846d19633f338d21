/*
 * Shows a web page from the model's url without a top bar and logs the screen for tracking. It
 * leaves by popping the back stack when the model sets goToHome, when the user goes back, or when
 * the page moves to a home path. When the page moves to the subscription-success path, it shows a
 * message and asks the model to fetch the user again.
 */
@file:JvmName("DigitalMissionaryScreenKt")

package com.welmelia.enlace.common.ui.digitalMissionary

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum
import com.welmelia.enlace.common.ui.webview.WebViewApp
import com.welmelia.enlace.common.utilities.ui.TrackedScreen

@Composable
internal fun DigitalMissionaryScreenBody(
    controller: NavController,
    showMessage: (IndicatorSuccessEnum) -> Unit,
    model: DigitalMissionaryViewModel = hiltViewModel()
) {

    TrackedScreen(
        screen = DigitalMissionaryScreen.instance,
        lifecycleOwner = LocalLifecycleOwner.current,
        firebaseService = model.firebaseService
    )
    // Keyed on goToHome, so this runs again each time the flag changes, and it pops only when the
    // flag is true.
    LaunchedEffect(model.goToHome) {
        if (model.goToHome) {
            controller.popBackStack()
        }
    }

    // The Unit key means loadData runs when the body enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        model.loadData()
    }

    WebViewApp(
        url = model.url,
        navController = controller,
        onPageLoaded = {},
        firebaseService = model.firebaseService,
        showTopBar = false,
        onBack = { controller.popBackStack() },
        onUrlChange = {
            if (it.contains("/suscriptionSuccess")) {
                // The else-if means a URL that holds both paths runs only this branch.
                showMessage(IndicatorSuccessEnum.DigitalMissionary)
                model.getUser()
            }
            else if(it.contains("mobile/home")){
                controller.popBackStack()
            }
        }
    )
}

/*
 * Wraps a screen's content with shared behaviour: screen tracking, error display, a one-time
 * initial load and a choice of what to draw from the view model's screen state. Both public
 * overloads forward to one private function and differ only in whether a separate loading
 * composable is passed. Errors come from the view model's result and error id, and dismissing
 * resets them to Ok and an empty id.
 */
package com.welmelia.enlace.common.ui.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.navigation.NavController
import com.welmelia.enlace.common.navigation.screen.ScreenApp
import com.welmelia.enlace.common.ui.common.ShowError
import com.welmelia.enlace.common.utilities.ui.ScreenState
import com.welmelia.enlace.common.utilities.ui.TrackedScreen
import com.welmelia.enlace.shared.common.domain.model.response.EnumResultRepo

@Composable
fun BaseScreen(
    viewModel: ViewModelBase,
    navController: NavController,
    appScreen: ScreenApp,
    load: () -> Unit,
    content: @Composable () -> Unit
) {
    BaseScreenContent(
        viewModel = viewModel,
        navController = navController,
        appScreen = appScreen,
        load = load,
        content = content,
        loadingContent = null
    )
}

@Composable
fun BaseScreen(
    viewModel: ViewModelBase,
    navController: NavController,
    appScreen: ScreenApp,
    load: () -> Unit,
    content: @Composable () -> Unit,
    loadingContent: @Composable () -> Unit
) {
    BaseScreenContent(
        viewModel = viewModel,
        navController = navController,
        appScreen = appScreen,
        load = load,
        content = content,
        loadingContent = loadingContent
    )
}

@Composable
private fun BaseScreenContent(
    viewModel: ViewModelBase,
    navController: NavController,
    appScreen: ScreenApp,
    load: () -> Unit,
    content: @Composable () -> Unit,
    loadingContent: (@Composable () -> Unit)?
) {
    val lifecycleOwner = LocalLifecycleOwner.current

    TrackedScreen(screen = appScreen, lifecycleOwner = lifecycleOwner, firebaseService = viewModel.firebaseService)

    ShowError(viewModel.enumResultRepo, viewModel.errorId, navController, onDismiss = {
        viewModel.enumResultRepo = EnumResultRepo.Ok
        viewModel.errorId = ""
    })

    // Runs the initial load once when the screen enters composition
    LaunchedEffect(Unit) { load() }

    when (viewModel.screenState) {
        ScreenState.Loading -> {
            // With no loadingContent, which is the case for the first overload, the Loading state
            // draws the normal content.
            if (loadingContent != null) loadingContent() else content()
        }
        ScreenState.Loaded -> content()
        // Idle, and any other state, draws nothing.
        ScreenState.Idle -> Unit
        else -> {}
    }
}

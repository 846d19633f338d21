package com.welmelia.enlace.common.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavController
import com.welmelia.enlace.common.ui.connection.ConnectionInternetScreen
import com.welmelia.enlace.common.ui.error.ErrorScreen
import com.welmelia.enlace.shared.common.domain.model.response.EnumResultRepo

/**
 * Shows the failure of the last repository call: a connection error opens the connection screen,
 * any other error the error screen with its code. onDismiss then resets the view model's result.
 */
@Composable
fun ShowError(
    enumResultRepo: EnumResultRepo?,
    errorId: String?,
    navController: NavController,
    onDismiss: () -> Unit
) {
    // Keyed on both values, so the effect re-runs only when one of them changes. If onDismiss
    // leaves them as they are, a repeat of the same failure shows nothing.
    LaunchedEffect(enumResultRepo, errorId) {
        when (enumResultRepo) {
            // Returns before onDismiss, so a null or Ok result is never dismissed.
            null, EnumResultRepo.Ok -> return@LaunchedEffect
            EnumResultRepo.ConnectionError -> navController.navigate(ConnectionInternetScreen.instance.route)
            else -> navController.navigate(ErrorScreen.instance.getRuteWithParameters(errorId.orEmpty()))
        }
        // Runs right after either navigate call, so it fires once per error shown.
        onDismiss()
    }
}

/*
 * Builds the payment screen from state held in PaymentViewModel, which the composable both reads
 * and writes back to. On entry, and whenever the country flags change, it loads countries, sets
 * the minimum amount and may clear the country-specific fields. Error, popup and loading state
 * come from viewModel properties, and a successful payment sends the user home.
 */
package com.welmelia.enlace.auth.ui.payment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.welmelia.enlace.R
import com.welmelia.enlace.common.ui.common.OneColorButton
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.BlockBackgroundApp
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum
import com.welmelia.enlace.common.ui.common.PopupWindowDialog
import com.welmelia.enlace.common.ui.common.ShowError
import com.welmelia.enlace.common.ui.common.TopAppBarAppOnlyButton
import com.welmelia.enlace.common.ui.home.HomeScreen
import com.welmelia.enlace.common.utilities.ui.TrackedScreen
import com.welmelia.enlace.shared.common.domain.model.response.EnumResultRepo

// Lays out the payment screen with its content, error handling, loading overlay,
// error popup and the navigation to home after a successful payment.
@Composable
internal fun PaymentScreenBody(
    navController: NavController,
    minimumAmount: String,
    showMessage: (IndicatorSuccessEnum) -> Unit,
    viewModel: PaymentViewModel = hiltViewModel(),
) {
    TrackedScreen(
        PaymentScreen.instance,
        lifecycleOwner = LocalLifecycleOwner.current,
        firebaseService = viewModel.firebaseService,
    )

    LaunchedEffect(viewModel.isCR, viewModel.isCaUsCr, Unit, block = {
        viewModel.loadCountries()
        viewModel.minimumAmount = minimumAmount.toDouble()
        if (!viewModel.isCR || !viewModel.isCaUsCr) {
            viewModel.zipCodeText = ""
            viewModel.emailText = ""
            viewModel.documentText = ""
            viewModel.errorZip = false
            viewModel.errorEmail = false
            viewModel.errorDocument = false
        }
    })
    Box(modifier = Modifier
        .fillMaxSize()
        .systemBarsPadding(), contentAlignment = Alignment.TopStart) {
        PaymentScreenContent(navController, viewModel, showMessage)
        TopAppBarAppOnlyButton(navController)
        // The reset callback sets the result back to Ok and empties errorId, so the error stops
        // showing on the next recomposition.
        ShowError(viewModel.enumResultRepo, viewModel.errorId, navController, {
            viewModel.enumResultRepo = EnumResultRepo.Ok
            viewModel.errorId = ""
        })
    }


    BlockBackgroundApp(viewModel.buttonLoading)
    // Both the dismiss action and the accept button only set openDialog to false, which removes
    // the popup.
    if (viewModel.openDialog) {
        PopupWindowDialog(
            navController.context,
            onDismiss = {
                viewModel.openDialog = false
            },
            iconApp = IconsApp.Alert,
            color = EnlaceTheme.colors.orange,
            title = stringResource(R.string.Error_Label),
            description = stringResource(R.string.error_label_popup_payment),
            content = { OneColorButton(text = stringResource(R.string.accept),
            onClick = {
                viewModel.openDialog = false
            }) },
            heightContent = 324.dp,
        )
    }

    if (viewModel.successPayment) {
        // The Unit key runs the navigation once while successPayment stays true, rather than on
        // every recomposition.
        LaunchedEffect(Unit) {
            navController.navigate(HomeScreen.instance.route) {
                // Popping up to 0 inclusively clears the whole back stack, so Back cannot return
                // to the payment screen.
                popUpTo(0) { inclusive = true }
            }
        }
    }
}

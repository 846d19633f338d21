/*
 * Confirm handler for the register-user dialog: logs the popup button event, navigates to the
 * registration screen, then closes the dialog.
 */
package com.welmelia.enlace.auth.ui.login

import androidx.navigation.NavController
import com.welmelia.enlace.auth.ui.registeruser.RegisterUserScreen
import com.welmelia.enlace.shared.common.domain.utilities.Events

internal class RegisterUserDialogConfirmAction(private val viewModel: LoginViewModel, private val navController: NavController) : Function0<Unit> {
    override fun invoke() {
        viewModel.firebaseService.logEvent(Events.RegisterUserPopupButtonEvent, emptyList())
        navController.navigate(RegisterUserScreen.instance.route)
        // Runs only after navigate returns, so if navigate throws, the dialog stays open.
        viewModel.openDialog = false
    }
}

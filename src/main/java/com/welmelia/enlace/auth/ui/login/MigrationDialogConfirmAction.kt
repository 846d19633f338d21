/*
 * Confirm handler for the migration dialog: logs the accept event, closes the dialog, then flags
 * the view model to go to pre-login.
 */
package com.welmelia.enlace.auth.ui.login

import com.welmelia.enlace.shared.common.domain.utilities.Events

internal class MigrationDialogConfirmAction(private val viewModel: LoginViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.firebaseService.logEvent(Events.RegisterAcceptPopupButtonEventInLogin, emptyList())
        viewModel.openDialogMigration = false
        viewModel.goToPrelogin = true
    }
}

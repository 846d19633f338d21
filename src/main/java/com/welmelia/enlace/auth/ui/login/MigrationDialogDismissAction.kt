/*
 * Closes the migration dialog only, with no event logged or navigation.
 */
package com.welmelia.enlace.auth.ui.login

internal class MigrationDialogDismissAction(private val viewModel: LoginViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.openDialogMigration = false
    }
}

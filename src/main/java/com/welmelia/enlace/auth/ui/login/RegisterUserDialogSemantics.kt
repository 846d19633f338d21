/*
 * Sets the register-user dialog's accessibility content description to the localized
 * create-new-account string, resolved through the NavController's context each time the semantics
 * block runs.
 */
package com.welmelia.enlace.auth.ui.login

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.navigation.NavController
import com.welmelia.enlace.R

internal class RegisterUserDialogSemantics(private val navController: NavController) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = navController.context.getString(R.string.login_create_new_account)
    }
}

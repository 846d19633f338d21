/*
 * Semantics block that sets the migration popup's content description to a localized string read
 * through the NavController's context, so accessibility services announce it; the string is
 * resolved again on every invoke.
 */
package com.welmelia.enlace.auth.ui.login

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.navigation.NavController
import com.welmelia.enlace.R

internal class MigrationDialogSemantics(private val navController: NavController) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = navController.context.getString(R.string.LoginScreen_label_popup_we_send_a_link_to_your_email_description)
    }
}

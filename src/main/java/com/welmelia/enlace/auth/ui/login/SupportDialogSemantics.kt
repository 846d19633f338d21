/*
 * Gives the support dialog an accessibility content description taken from the localized support
 * text, read through the NavController's context whenever the semantics block runs.
 */
package com.welmelia.enlace.auth.ui.login

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.navigation.NavController
import com.welmelia.enlace.R

internal class SupportDialogSemantics(private val navController: NavController) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = navController.context.getString(R.string.support_text)
    }
}

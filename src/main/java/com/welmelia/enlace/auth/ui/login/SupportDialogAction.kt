/*
 * Support popup handler: logs the popup event, opens an email app prefilled from localized support
 * address and subject strings, then closes the dialog.
 */
package com.welmelia.enlace.auth.ui.login

import androidx.navigation.NavController
import com.welmelia.enlace.R
import com.welmelia.enlace.common.utilities.ui.sendEmailApp
import com.welmelia.enlace.shared.common.domain.utilities.Events

internal class SupportDialogAction(private val viewModel: LoginViewModel, private val navController: NavController) : Function0<Unit> {
    override fun invoke() {
        viewModel.firebaseService.logEvent(Events.SupportPopupEvent, emptyList())
        val context = navController.context
        val string: String = navController.context.getString(R.string.Support_Email)
        // The fixed literal is passed as a format argument into the subject template.
        val string2: String = navController.context.getString(R.string.Support_Label_SubjectSupport, "10.15.1")
        sendEmailApp(context, string, string2)
        viewModel.openDialog = false
    }
}

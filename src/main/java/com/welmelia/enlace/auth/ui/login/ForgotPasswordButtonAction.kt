/*
 * Click handler that sends the held NavController to the start-forgot-password screen's route,
 * pushing it once per invoke.
 */
package com.welmelia.enlace.auth.ui.login

import androidx.navigation.NavController
import com.welmelia.enlace.auth.ui.startForgotPassword.StartForgotPasswordScreen

internal class ForgotPasswordButtonAction(private val navController: NavController) : Function0<Unit> {
    override fun invoke() {
        navController.navigate(StartForgotPasswordScreen.instance.route)
    }
}

/*
 * Does the same navigation as ForgotPasswordButtonAction, but in a form that returns a Boolean
 * result.
 */
package com.welmelia.enlace.auth.ui.login

import androidx.navigation.NavController
import com.welmelia.enlace.auth.ui.startForgotPassword.StartForgotPasswordScreen

internal class ForgotPasswordClickAction(private val navController: NavController) : Function0<Boolean> {
    override fun invoke(): Boolean {
        navController.navigate(StartForgotPasswordScreen.instance.route)
        // Always reports true, for callbacks that expect a handled flag.
        return true
    }
}

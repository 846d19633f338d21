package com.welmelia.enlace.auth.ui.login

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import com.welmelia.enlace.auth.ui.prelogin.PreLoginScreen

/**
 * Navigation-options block that clears the back stack down through the pre-login screen.
 */
internal class LoadContentPopToPreLogin(private val navController: NavController) : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        // Drops the pre-login screen and everything above it from the back stack
        navController.popBackStack(PreLoginScreen.instance.route, true)
    }
}

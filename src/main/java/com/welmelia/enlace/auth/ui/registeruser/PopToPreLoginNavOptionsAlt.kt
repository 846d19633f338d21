/*
 * Does the same as PopToPreLoginNavOptions: when the returned options lambda runs, the controller
 * pops its back stack through the pre-login route, including that entry.
 */
package com.welmelia.enlace.auth.ui.registeruser

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import com.welmelia.enlace.auth.ui.prelogin.PreLoginScreen

@Suppress("FunctionName")
internal fun PopToPreLoginNavOptionsAlt(
    navController: NavController
): ((NavOptionsBuilder) -> Unit) {
    return {
        navController.popBackStack(
            route = PreLoginScreen.instance.route,
            inclusive = true
        )
    }
}

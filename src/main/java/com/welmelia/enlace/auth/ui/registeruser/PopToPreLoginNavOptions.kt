/*
 * Returns a lambda of the navigation-options type that, when run, pops the controller's back stack
 * through the pre-login route, removing that entry as well.
 */
package com.welmelia.enlace.auth.ui.registeruser

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import com.welmelia.enlace.auth.ui.prelogin.PreLoginScreen

@Suppress("FunctionName")
internal fun PopToPreLoginNavOptions(
    navController: NavController
): ((NavOptionsBuilder) -> Unit) {
    return {
        navController.popBackStack(
            route = PreLoginScreen.instance.route,
            inclusive = true
        )
    }
}

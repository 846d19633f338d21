/*
 * Navigation-options block that ignores the builder it receives and instead pops the back stack
 * directly through the held NavController.
 */
package com.welmelia.enlace.auth.ui.payment

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

import com.welmelia.enlace.auth.ui.plan.PlanScreen

class PopBackStackToPlan(private val navController: NavController) : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        // Inclusive, so the PlanScreen route entry itself is removed too.
        navController.popBackStack(route = PlanScreen.instance.route, inclusive = true)
    }
}

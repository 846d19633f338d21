package com.welmelia.enlace.auth.ui.plan

import androidx.navigation.NavOptionsBuilder

/**
 * A navigate options block that calls popUpTo with destination id 0.
 */
private object PlanScreenBodyNavigateOptions : (NavOptionsBuilder) -> Unit {

    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.popUpTo(0)
    }

}

/*
 * Navigation-options block that tells the builder to pop up to destination id 0.
 */
package com.welmelia.enlace.auth.ui.payment

import androidx.navigation.NavOptionsBuilder

object PopUpToDestinationZero : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.popUpTo(0)
    }
}

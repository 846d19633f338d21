/*
 * Runs the given register callback, then always returns true as its result.
 */
package com.welmelia.enlace.auth.ui.login

internal class RegisterClickAction(private val onClickRegister: Function0<Unit>) : Function0<Boolean> {
    override fun invoke(): Boolean {
        onClickRegister()
        return true
    }
}

/*
 * Forwards each click to the given register callback unchanged.
 */
package com.welmelia.enlace.auth.ui.login

internal class RegisterButtonAction(private val onClickRegister: Function0<Unit>) : Function0<Unit> {
    override fun invoke() {
        onClickRegister()
    }
}

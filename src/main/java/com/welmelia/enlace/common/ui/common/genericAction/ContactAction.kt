/*
 * Callable object that calls the manager's contact function and always returns true.
 */
package com.welmelia.enlace.common.ui.common.genericAction

internal class ContactAction(
    private val manager: GenericActionManager
) : () -> Boolean {

    override fun invoke(): Boolean {
        manager.contact()
        return true
    }
}

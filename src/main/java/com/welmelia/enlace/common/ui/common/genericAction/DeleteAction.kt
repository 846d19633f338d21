/*
 * Callable object that asks the manager to delete, then always returns true.
 */
package com.welmelia.enlace.common.ui.common.genericAction

internal class DeleteAction(
    private val manager: GenericActionManager
) : () -> Boolean {

    override fun invoke(): Boolean {
        manager.delete()
        return true
    }

}

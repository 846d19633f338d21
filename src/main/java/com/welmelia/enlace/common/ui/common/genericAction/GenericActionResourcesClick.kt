/*
 * Runs the resources action when invoked and always returns true.
 */
package com.welmelia.enlace.common.ui.common.genericAction

class GenericActionResourcesClick(
    private val actionResources: () -> Unit
) : () -> Boolean {
    override fun invoke(): Boolean {
        actionResources()
        return true
    }
}

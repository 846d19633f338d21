/*
 * Click handler that runs the resources action and then always returns true.
 */
package com.welmelia.enlace.common.ui.common.genericAction

private class GenericActionAppResourcesClick(
    private val actionResources: () -> Unit,
) : () -> Boolean {
    override fun invoke(): Boolean {
        actionResources()
        return true
    }
}

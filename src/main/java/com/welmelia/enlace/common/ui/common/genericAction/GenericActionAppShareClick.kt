/*
 * Click handler that runs the share action and always returns true.
 */
package com.welmelia.enlace.common.ui.common.genericAction

private class GenericActionAppShareClick(
    private val actionShare: () -> Unit,
) : () -> Boolean {
    override fun invoke(): Boolean {
        actionShare()
        return true
    }
}

/*
 * Runs the share action when invoked and always returns true.
 */
package com.welmelia.enlace.common.ui.common.genericAction

class GenericActionShareClick(
    private val actionShare: () -> Unit
) : () -> Boolean {
    override fun invoke(): Boolean {
        actionShare()
        return true
    }
}

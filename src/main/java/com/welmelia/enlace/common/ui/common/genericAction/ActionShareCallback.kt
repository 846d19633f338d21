/*
 * Function object that runs the given share lambda, then always returns true.
 */
package com.welmelia.enlace.common.ui.common.genericAction

internal class ActionShareCallback(
    private val actionShare: () -> Unit
) : () -> Boolean {

    override fun invoke(): Boolean {
        actionShare()
        return true
    }
}

/*
 * Runs the follow action when invoked and always returns true.
 */
package com.welmelia.enlace.common.ui.common.genericAction

class GenericActionFollowClick(
    private val actionFollow: () -> Unit
) : () -> Boolean {
    override fun invoke(): Boolean {
        actionFollow()
        return true
    }
}

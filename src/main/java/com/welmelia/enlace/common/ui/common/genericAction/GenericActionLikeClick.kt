/*
 * Runs the like action when invoked and always returns true.
 */
package com.welmelia.enlace.common.ui.common.genericAction

class GenericActionLikeClick(
    private val actionLike: () -> Unit
) : () -> Boolean {
    override fun invoke(): Boolean {
        actionLike()
        return true
    }
}

/*
 * Click handler that runs the like action and always returns true.
 */
package com.welmelia.enlace.common.ui.common.genericAction

private class GenericActionAppLikeClick(
    private val actionLike: () -> Unit,
) : () -> Boolean {
    override fun invoke(): Boolean {
        actionLike()
        return true
    }
}

/*
 * Click handler that runs the follow action and always returns true.
 */
package com.welmelia.enlace.common.ui.common.genericAction

private class GenericActionAppFollowClick(
    private val actionFollow: () -> Unit,
) : () -> Boolean {
    override fun invoke(): Boolean {
        actionFollow()
        return true
    }
}

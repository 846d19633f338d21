/*
 * Click handler that hides the delete button by clearing its state, runs the delete action, and
 * returns true.
 */
package com.welmelia.enlace.common.ui.common.genericAction

import androidx.compose.runtime.MutableState

private class GenericActionAppDeleteClick(
    private val actionDelete: () -> Unit,
    private val showButtonDelete: MutableState<Boolean>,
) : () -> Boolean {
    override fun invoke(): Boolean {
        showButtonDelete.value = false
        actionDelete()
        return true
    }
}

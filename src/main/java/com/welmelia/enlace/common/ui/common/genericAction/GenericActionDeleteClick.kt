/*
 * Hides the delete button by setting its state to false, then runs the delete action and always
 * returns true.
 */
package com.welmelia.enlace.common.ui.common.genericAction

import androidx.compose.runtime.MutableState

class GenericActionDeleteClick(
    private val actionDelete: () -> Unit,
    private val showButtonDelete: MutableState<Boolean>
) : () -> Boolean {
    override fun invoke(): Boolean {
        showButtonDelete.value = false
        actionDelete()
        return true
    }
}

/*
 * Factory that returns a new mutable Compose state holding false on each call.
 */
package com.welmelia.enlace.common.ui.search

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object OldSearchesState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}

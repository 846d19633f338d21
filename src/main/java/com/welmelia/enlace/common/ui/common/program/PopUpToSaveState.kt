/*
 * Supplies the popUpTo configuration that saves the popped entries' state so it can be restored
 * later.
 */
package com.welmelia.enlace.common.ui.common.program

import androidx.navigation.PopUpToBuilder

internal fun PopUpToSaveState(): PopUpToBuilder.() -> Unit =
    {
        saveState = true
    }

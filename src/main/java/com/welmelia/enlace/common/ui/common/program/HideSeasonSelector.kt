/*
 * Returns a callback that hides the season selector by setting the shared flag to false.
 */
package com.welmelia.enlace.common.ui.common.program

import androidx.compose.runtime.MutableState

internal fun HideSeasonSelector(showSelectSeason: MutableState<Boolean>): () -> Unit =
    { showSelectSeason.value = false }

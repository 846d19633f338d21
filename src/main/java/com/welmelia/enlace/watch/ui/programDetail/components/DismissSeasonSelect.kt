/*
 * Closes the season picker by writing false into the visibility state it shares with its caller.
 */
package com.welmelia.enlace.watch.ui.programDetail.components

import androidx.compose.runtime.MutableState

internal class DismissSeasonSelect(
    private val showSelectSeason: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() { showSelectSeason.value = false }
}

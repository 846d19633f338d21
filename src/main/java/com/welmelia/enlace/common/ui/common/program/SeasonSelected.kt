/*
 * Returns the handler for picking a season by index: it closes the selector, records the choice in
 * the view model, then asks the view model to load that season.
 */
package com.welmelia.enlace.common.ui.common.program

import androidx.compose.runtime.MutableState

import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailViewModel

internal fun SeasonSelected(
    viewModel: ProgramDetailViewModel,
    showSelectSeason: MutableState<Boolean>
): (Int) -> Unit =
    { index: Int ->
        showSelectSeason.value = false
        viewModel.setSeasonSelected(index)
        viewModel.loadAnotherSeason(index)
    }

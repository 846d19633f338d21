/*
 * Handles a picked season in a fixed order: it hides the picker, records the season on the view
 * model, then asks the view model to load that season.
 */
package com.welmelia.enlace.watch.ui.programDetail.components

import androidx.compose.runtime.MutableState

import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailViewModel

internal class SeasonChosen(
    private val viewModel: ProgramDetailViewModel,
    private val showSelectSeason: MutableState<Boolean>
) : (Int) -> Unit {
    override fun invoke(season: Int) {
        showSelectSeason.value = false
        viewModel.seasonSelected = season
        viewModel.loadAnotherSeason(season)
    }
}

package com.welmelia.enlace.common.ui.common.program

import androidx.compose.runtime.Composable
import com.welmelia.enlace.common.ui.common.TextB4
import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailViewModel

/**
 * Composable label showing the air date and the season text on one line in TextB4 style.
 */
internal class AirDateSeasonsLabel(
    private val viewModel: ProgramDetailViewModel,
    private val getSeasons: () -> String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val programData = viewModel.programData
        // The two parts are joined by " | ", e.g. "2021" and "2 seasons" give "2021 | 2 seasons";
        // getSeasons runs again on every recomposition.
        val info = "${programData?.airDate} | ${getSeasons.invoke()}"
        TextB4(info)
    }
}

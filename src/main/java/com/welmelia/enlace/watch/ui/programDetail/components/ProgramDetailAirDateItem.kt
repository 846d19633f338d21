/*
 * Shows one line of small body text: the program's air date, a vertical bar, then the string
 * getSeasons returns at composition time.
 */
package com.welmelia.enlace.watch.ui.programDetail.components

import androidx.compose.runtime.Composable
import com.welmelia.enlace.common.ui.common.TextB4
import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailViewModel

@Composable
internal fun ProgramDetailAirDateItem(
    viewModel: ProgramDetailViewModel,
    getSeasons: () -> String
) {
    TextB4(text = "${viewModel.programData?.airDate} | ${getSeasons()}")
}

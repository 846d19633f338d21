/*
 * Shows the program title as a heading capped at two lines, falling back to empty text when there
 * is no program or title. Screen readers instead hear the word Programas followed by the title.
 */
package com.welmelia.enlace.watch.ui.programDetail.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import com.welmelia.enlace.common.ui.common.TextH3
import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailViewModel

@Composable
internal fun ProgramDetailTitleItem(
    viewModel: ProgramDetailViewModel
) {
    val model = viewModel.programData?.title.orEmpty()
    TextH3(
        text = model,
        modifier = Modifier
            .clearAndSetSemantics {
                contentDescription = "Programas ${viewModel.programData?.title}"
            },
        maxLines = 2
    )
}

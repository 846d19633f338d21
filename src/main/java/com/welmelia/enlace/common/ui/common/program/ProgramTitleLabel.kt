package com.welmelia.enlace.common.ui.common.program

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import com.welmelia.enlace.common.ui.common.TextH3
import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailViewModel

/**
 * Program title heading, at most two lines, and empty when there is no title.
 */
internal class ProgramTitleLabel(
    private val viewModel: ProgramDetailViewModel,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val programData = viewModel.programData
        val texto = programData?.title ?: ""
        TextH3(
            texto,
            modifier = Modifier.clearAndSetSemantics(ProgramTitleSemantics(viewModel)),
            maxLines = 2,
        )
    }
}

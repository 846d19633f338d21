package com.welmelia.enlace.common.ui.common.program

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.welmelia.enlace.common.ui.common.TextB2
import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailViewModel

/**
 * Description label whose expandedInfo flag is owned and toggled by the caller.
 */
internal class DescriptionLabel(
    private val viewModel: ProgramDetailViewModel,
    private val expandedInfo: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val programData = viewModel.programData
        // Reading expandedInfo.value during composition recomposes this label when the flag flips:
        // false caps the text at 4 lines and true lifts the cap, while a missing description
        // renders as empty text.
        TextB2(
            text = programData?.description ?: "",
            maxLines = if (expandedInfo.value) Int.MAX_VALUE else 4,
        )
    }
}

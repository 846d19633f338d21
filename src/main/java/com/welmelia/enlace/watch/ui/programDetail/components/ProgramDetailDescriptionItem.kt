/*
 * Shows the program description, clipped to four lines while the shared expandedInfo flag is false
 * and unlimited once it is true.
 */
package com.welmelia.enlace.watch.ui.programDetail.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.welmelia.enlace.common.ui.common.TextB2
import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailViewModel

@Composable
internal fun ProgramDetailDescriptionItem(
    viewModel: ProgramDetailViewModel,
    expandedInfo: MutableState<Boolean>
) {
    val model: String = viewModel.programData?.description.orEmpty()
    // Reading expandedInfo.value here makes this text recompose with the new line limit whenever
    // another composable flips the flag.
    TextB2(
        text = model,
        maxLines = (if (expandedInfo.value) Int.MAX_VALUE else 4)
    )
}

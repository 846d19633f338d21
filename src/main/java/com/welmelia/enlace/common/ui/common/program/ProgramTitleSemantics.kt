package com.welmelia.enlace.common.ui.common.program

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailViewModel

/**
 * Semantics block that ProgramTitleLabel uses for its title announcement.
 */
internal class ProgramTitleSemantics(
    private val viewModel: ProgramDetailViewModel,
) : SemanticsPropertyReceiver.() -> Unit {
    override fun SemanticsPropertyReceiver.invoke() {
        val programData = viewModel.programData
        // Prefixes the title with "Programas ", e.g. the title "Noticias" gives "Programas
        // Noticias"; programData is read each time the semantics block runs.
        contentDescription = StringBuilder()
            .append("Programas ")
            .append(programData?.title)
            .toString()
    }
}

/*
 * Sets the screen-reader description for a program line to the program name followed by a
 * localized label. It is usable directly as a semantics block because it implements
 * (SemanticsPropertyReceiver) -> Unit.
 */
package com.welmelia.enlace.common.ui.common.miniDetail

import android.content.Context
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.welmelia.enlace.R

internal class ProgramContentDescription(
    private val programName: String,
    private val context: Context
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription =
            "$programName ${context.getString(R.string.program_mini_detail)}"
    }

}

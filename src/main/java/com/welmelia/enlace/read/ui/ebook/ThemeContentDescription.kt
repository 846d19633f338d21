/*
 * Sets the semantics content description to a formatted theme label when the model's topic has a
 * non-empty value, and to an empty string otherwise.
 */
package com.welmelia.enlace.read.ui.ebook

import android.content.Context
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.welmelia.enlace.R

class ThemeContentDescription(
    private val viewModel: EbookMiniDetailViewModel,
    private val context: Context,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // A null topic or null value also takes the empty branch.
        semantics.contentDescription =
            if (viewModel.model!!.topic?.value?.isNotEmpty() == true) {
                // Passes topic.value into the format string.
                context.getString(R.string.theme_label, viewModel.model!!.topic?.value)
            } else {
                ""
            }
    }
}

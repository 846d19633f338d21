/*
 * Formats the view model's category into a string resource and sets it as the Compose content
 * description each time the lambda runs.
 */
package com.welmelia.enlace.read.ui.ebook

import android.content.Context
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.welmelia.enlace.R

class CategoryContentDescription(
    private val context: Context,
    private val viewModel: EbookMiniDetailViewModel,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Requires viewModel.model to be non-null when semantics apply.
        semantics.contentDescription = context.getString(
            R.string.category_label,
            viewModel.model!!.category,
        )
    }
}

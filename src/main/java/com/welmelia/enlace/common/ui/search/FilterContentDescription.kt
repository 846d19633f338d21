/*
 * Sets the accessibility description of a filter pill to a formatted string that embeds the
 * filter's localized label.
 */
package com.welmelia.enlace.common.ui.search

import android.content.Context
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.welmelia.enlace.R

internal class FilterContentDescription(
    private val context: Context,
    private val content: SearchFilters,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        // The filter's label is resolved first and passed as the format argument of the outer
        // string resource.
        scope.contentDescription =
            context.getString(
                R.string.Search_Accessibility_Filter,
                context.getString(content.text),
            )
    }
}

/*
 * Builds accessibility semantics for a saved search entry. Invoking it sets the content
 * description to a localized string filled with that entry's term.
 */
package com.welmelia.enlace.common.ui.search

import android.content.Context
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.welmelia.enlace.R
import com.welmelia.enlace.shared.common.domain.model.response.GetUserSearchesResponse

private class SearchItemDescription(
    private val context: Context,
    private val term: GetUserSearchesResponse,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) {
        // This differs from the delete description only in the string resource used.
        clearAndSetSemantics.contentDescription =
            context.getString(R.string.Search_Accessibility_SearchItem, term.searchTerm)
    }
}

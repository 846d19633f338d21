/*
 * Builds accessibility semantics for a saved search's delete control. Invoking it sets the content
 * description to a localized delete string filled with that search's term.
 */
package com.welmelia.enlace.common.ui.search

import android.content.Context
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.welmelia.enlace.R
import com.welmelia.enlace.shared.common.domain.model.response.GetUserSearchesResponse

private class SearchItemDeleteDescription(
    private val context: Context,
    private val term: GetUserSearchesResponse,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) {
        // This replaces any description the receiver already held.
        clearAndSetSemantics.contentDescription =
            context.getString(R.string.Search_Accessibility_SearchItemDelete, term.searchTerm)
    }
}

package com.welmelia.enlace.common.ui.search

import androidx.navigation.NavController
import com.welmelia.enlace.read.ui.bible.BibleScreen

/**
 * Tap on the Bible card: opens the Bible tab on the verses of the term searched.
 */
internal class ResultSearchItemClick(
    private val navController: NavController,
    private val navigateToRoute: (String) -> Unit,
    private val viewModel: SearchViewModel
) : () -> Unit {
    override fun invoke() {
        // The "bible" event is recorded before navigating, and the current searchTerm becomes the
        // Bible route parameter.
        viewModel.formatEvent("bible")
        navigateToRoute(BibleScreen.instance.getRuteWithParameters(viewModel.searchTerm))
    }
}

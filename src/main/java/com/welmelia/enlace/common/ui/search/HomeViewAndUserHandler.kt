/*
 * Reacts to a HomeViewAndUser event by calling getSearch and then getSearchBible on the view
 * model, ignoring the event's contents.
 */
package com.welmelia.enlace.common.ui.search

import com.welmelia.enlace.common.utilities.ui.eventBus.events.HomeViewAndUser

private class HomeViewAndUserHandler(private val viewModel: SearchViewModel) :
    (HomeViewAndUser) -> Unit {
    override fun invoke(it: HomeViewAndUser) {
        viewModel.getSearch()
        viewModel.getSearchBible()
    }
}

/*
 * Handles a HomeViewAndUser event by ignoring its payload, clearing the view model's properties,
 * then calling loadData.
 */
package com.welmelia.enlace.common.ui.home

import com.welmelia.enlace.common.utilities.ui.eventBus.events.HomeViewAndUser

private class ContentHomeRefresh(
    private val viewModel: HomeViewModel,
) :
    (HomeViewAndUser) -> Unit {
    override fun invoke(homeView: HomeViewAndUser) {
        viewModel.clearProperties()
        viewModel.loadData()
    }

}

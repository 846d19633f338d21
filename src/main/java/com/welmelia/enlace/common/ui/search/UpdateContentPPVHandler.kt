/*
 * Forwards each UpdateContentPPV event unchanged to the view model's updateContentPPV method.
 */
package com.welmelia.enlace.common.ui.search

import com.welmelia.enlace.common.utilities.ui.eventBus.events.UpdateContentPPV

private class UpdateContentPPVHandler(private val viewModel: SearchViewModel) :
    (UpdateContentPPV) -> Unit {
    override fun invoke(it: UpdateContentPPV) {
        viewModel.updateContentPPV(it)
    }
}

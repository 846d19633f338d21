/*
 * Routes event-bus updates into a catalog view model: on first composition it subscribes four
 * event handlers with the given lifecycle owner, each passing its payload to one view-model update
 * method.
 */
package com.welmelia.enlace.common.ui.common.catalog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.LifecycleOwner

import com.welmelia.enlace.common.utilities.ui.eventBus.events.UpdateContentPPVHandler
import com.welmelia.enlace.common.utilities.ui.eventBus.events.UpdatePercentageBookContent
import com.welmelia.enlace.common.utilities.ui.eventBus.events.UpdatePercentageViewContent
import com.welmelia.enlace.common.utilities.ui.eventBus.events.UpdateTagDownloadHandler
import com.welmelia.enlace.shared.common.domain.model.catalog.CatalogBase

@Composable
fun SetContentCatalogsEvents(
    lifecycleOwner: LifecycleOwner,
    viewModel: CatalogViewModel<CatalogBase>,
) {
    // Keyed on Unit, so the subscriptions are made once per entry into composition and keep the
    // first lifecycleOwner and viewModel received.
    LaunchedEffect(Unit) {
        UpdateContentPPVHandler().subscribeUpdateContentPPVEvent(lifecycleOwner) {
            viewModel.updateContentPPV(it)
        }
        UpdatePercentageViewContent().subscribeUpdatePercentageViewContentEvent(lifecycleOwner) {
            viewModel.updateContentWithTime(it)
        }
        UpdateTagDownloadHandler().subscribeUpdateTagDownload(lifecycleOwner) {
            viewModel.updateTagDownload(it)
        }
        // Book progress events go to updateContentBook, not updateContentWithTime.
        UpdatePercentageBookContent().subscribeUpdatePercentageViewContentEvent(lifecycleOwner) {
            viewModel.updateContentBook(it)
        }
    }
}

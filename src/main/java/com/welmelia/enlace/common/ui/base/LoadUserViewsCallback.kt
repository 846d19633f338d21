/*
 * Stores the user's video views on the view model, then copies each view's percentage onto
 * matching content in listCatalogs. A view's videoId is compared with the content's contentId.
 */
package com.welmelia.enlace.common.ui.base

import com.welmelia.enlace.shared.common.domain.model.InfoUserVideo
import com.welmelia.enlace.shared.common.domain.model.getPercentage
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo

/**
 * Implements () -> Unit, so it can be passed as a no-argument callback that holds the response
 * until it runs.
 */
internal class LoadUserViewsCallback(
    private val viewModel: CatalogViewModelBase,
    private val result: ModelResponseRepo<ArrayList<InfoUserVideo>>
) : () -> Unit {
    override fun invoke() {
        // Kept so that pages loaded later also get video percentages; throws if data is null.
        viewModel.userVideoViews = result.data!!

        viewModel.listCatalogs.forEach { catalog ->
            catalog.contentCatalogViewModels.forEach { content ->
                val view = result.data?.firstOrNull { it.videoId == content.contentId }
                // Content with no matching view keeps its current percentage, which may have come
                // from a book read.
                if(view != null) {
                    content.userPercentageEndContent = view.getPercentage()
                }
            }
        }
    }
}

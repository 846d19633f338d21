/*
 * Stores the user's book-read list on the view model, then copies each read's percentage onto
 * matching content in listCatalogs, matching by contentId.
 */
package com.welmelia.enlace.common.ui.base

import com.welmelia.enlace.shared.common.domain.model.InfoUserBook
import com.welmelia.enlace.shared.common.domain.model.getPercentage
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo

/**
 * Implements () -> Unit, so it can be passed as a no-argument callback that holds the response
 * until it runs.
 */
internal class LoadUserReadCallback(
    private val viewModel: CatalogViewModelBase,
    private val result: ModelResponseRepo<ArrayList<InfoUserBook>>
) : () -> Unit {
    override fun invoke() {
        // Kept so that pages loaded later also get read percentages; throws if data is null.
        viewModel.userBookReads = result.data!!

        viewModel.listCatalogs.forEach { catalog ->
            catalog.contentCatalogViewModels.forEach { content ->
                val read = result.data?.firstOrNull { it.contentId == content.contentId }
                // Content with no matching read keeps its current percentage.
                if(read != null) {
                    content.userPercentageEndContent = read.getPercentage()
                }
            }
        }
    }
}

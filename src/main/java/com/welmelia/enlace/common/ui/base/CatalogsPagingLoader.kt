/*
 * A callable run on a fetched catalog page that walks every item of every catalog, mutating each
 * in place with progress and download-tag state, then hands those same catalog objects to the view
 * model as a new mutable list.
 */
package com.welmelia.enlace.common.ui.base

import androidx.lifecycle.viewModelScope
import com.welmelia.enlace.shared.common.domain.model.CatalogInfo
import com.welmelia.enlace.shared.common.domain.model.InfoContentCatalog
import com.welmelia.enlace.shared.common.domain.model.percentage
import com.welmelia.enlace.shared.common.domain.model.response.CatalogViewResponse
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.common.domain.utilities.TypeContent
import kotlinx.coroutines.launch

/**
 * Processes all items across the fetched catalogs: wires video and book progress percentages, fires
 * download-tag checks for ebooks and audiobooks, and stores the catalog list.
 *
 * User progress is read from [CatalogViewModelBase.userVideoViews] and
 * [CatalogViewModelBase.userBookReads]; per-item lookups use Kotlin's firstOrNull.
 */
class CatalogsPagingLoader(
    private val result: ModelResponseRepo<CatalogViewResponse>,
    private val base: CatalogViewModelBase,
) : () -> Unit {
    override fun invoke() {
        result.data?.catalogs?.forEach { catalogs: CatalogInfo ->
            catalogs.contentCatalogViewModels.forEach { itemCatalog: InfoContentCatalog ->
                base.userVideoViews.firstOrNull { it.videoId == itemCatalog.contentId }
                    ?.let { itemCatalog.userPercentageEndContent = it.percentage }

                // The book-read lookup runs after the video lookup, so when both match the same
                // contentId the book percentage wins.
                base.userBookReads.firstOrNull { it.contentId == itemCatalog.contentId }
                    ?.let { itemCatalog.userPercentageEndContent = it.percentage }

                if (itemCatalog.type == TypeContent.Ebook) {
                    // Tag checks run as coroutines in the view model's scope and may finish after
                    // invoke returns, so showTagDownload can still be unset when listCatalogs is
                    // assigned.
                    base.viewModelScope.launch {
                        CatalogsPagingEbookTagLoader(itemCatalog, base).load()
                    }
                }

                if (itemCatalog.type == TypeContent.Audiobook) {
                    base.viewModelScope.launch {
                        CatalogsPagingAudiobookTagLoader(itemCatalog, base).load()
                    }
                }
            }
        }

        // A null response or null catalog list leaves listCatalogs unchanged.
        result.data?.catalogs?.let { base.listCatalogs = it.toMutableList() }
    }
}

/*
 * Loads the next page of items for one catalog and merges it into the screen state. A paging
 * request is kept per catalog in listRequestContentPaging, and its page counter moves forward only
 * when the response succeeds. Each returned item is given the user's progress from the cached
 * video views and book reads. Ebook tags and audiobook download flags are filled in by coroutines
 * that run on their own.
 */
package com.welmelia.enlace.common.ui.base

import androidx.lifecycle.viewModelScope
import com.welmelia.enlace.shared.common.domain.model.CatalogInfo
import com.welmelia.enlace.shared.common.domain.model.getPercentage
import com.welmelia.enlace.shared.common.domain.model.request.CatalogViewContentPagingRequest
import com.welmelia.enlace.shared.common.domain.utilities.TypeContent
import kotlinx.coroutines.launch

suspend fun CatalogViewModelBase.loadItemsCatalogPagingBody(catalogInfo: CatalogInfo) {
    // Cleared only at the end of the success path, on the matching entry in state.items.
    catalogInfo.isLoading = true

    // The new request is stored, so later calls reuse it and keep its page count.
    val request = listRequestContentPaging.firstOrNull { it.catalogId == catalogInfo.id }
        ?: CatalogViewContentPagingRequest(0, 10, catalogInfo.defaultContentType ?: "", catalogInfo.id, catalogInfo.isMyList, catalogInfo.isMySee, catalogInfo.isRecommended == true)
            .also {
                listRequestContentPaging.add(it)
            }

    // Incremented before the call, so each invocation fetches the page after the previous one;
    // the advance is kept only when the response is handled as a success.
    request.sliderPage++
    
    val repo = catalogRepository.contentPanging(request)
    // Put back so that a failed response leaves the stored page where it was.
    request.sliderPage--

    checkResponseRepo(repo, errorLoadItemsCatalogPaging) {
        request.sliderPage++
        repo.data?.forEach { content ->
            val view = userVideoViews.firstOrNull { it.videoId == content.contentId }
            if (view != null) {
                content.userPercentageEndContent = view.getPercentage()
            }

            val read = userBookReads.firstOrNull { it.contentId == content.contentId }
            // Checked after the video views, so if an item matches both, the book-read percentage
            // wins.
            if (read != null) {
                content.userPercentageEndContent = read.getPercentage()
            }

            if (content.type == TypeContent.Ebook) {
                // Launched without waiting, so these items are appended before their tags finish
                // loading.
                viewModelScope.launch {
                    ItemsCatalogPagingEbookTagLoader(content, this@loadItemsCatalogPagingBody).load()
                }
            }

            if (content.type == TypeContent.Audiobook) {
                viewModelScope.launch {
                    content.showTagDownload = fileManager.audiobookExists(content.contentId)
                }
            }
        }

        repo.data?.let {
            // Looked up again by id in state.items rather than using catalogInfo; if no entry is
            // found, nothing is appended.
            val catalogInfoInList = state.items.firstOrNull { c -> c.id == request.catalogId }

            catalogInfoInList?.contentCatalogViewModels?.addAll(it)

            // An empty page sets totalItems to the count already loaded: with 30 items held,
            // totalItems becomes 30.
            if (it.isEmpty()) {
                catalogInfoInList?.totalItems = catalogInfoInList?.contentCatalogViewModels?.size ?: 0
            }

            catalogInfoInList?.isLoading = false
        }
    }
}

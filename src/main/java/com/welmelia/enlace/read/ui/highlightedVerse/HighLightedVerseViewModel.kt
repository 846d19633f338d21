/*
 * Loads highlighted texts from the content repository in pages of 15 and exposes them as Compose
 * state. loadData restarts at page 0 and replaces the list, while loadNextPage appends the next
 * page using the page number kept in request. The loadingCatalog and endOfCatalog flags decide
 * whether another page may be requested.
 */
package com.welmelia.enlace.read.ui.highlightedVerse

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import com.welmelia.enlace.shared.read.domain.interfaces.repository.ContentReadRepository
import com.welmelia.enlace.shared.read.domain.model.request.GetHighlightedTextRequest
import com.welmelia.enlace.shared.read.domain.model.response.GetHighlightedTextResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class HighLightedVerseViewModel @Inject constructor(
    private val contentRepository: ContentReadRepository,
    override val firebaseService: FirebaseService,
    val configHelper: ConfigHelper,
) : ViewModelBase(firebaseService) {
    var loadingCatalog by mutableStateOf(false)
    /**
     * Holds the last requested page, so loadData must run before loadNextPage, because reading an
     * uninitialized lateinit property throws.
     */
    lateinit var request: GetHighlightedTextRequest
    private var endOfCatalog by mutableStateOf(false)

    var data: List<GetHighlightedTextResponse>? by mutableStateOf(null)

    private suspend fun performDataLoad(page: Int) {
        loadingCatalog = true

        val pageRequest = GetHighlightedTextRequest(null, PAGE_SIZE, page)
        // Assigned before the call so that request exists even if the first load is not applied.
        if (page == 0) request = pageRequest

        val response = contentRepository.getHighlightedText(pageRequest)


        checkResponseRepo(response, IdError.HightlightedVerseViewModelLoadData) {
            // request only advances inside this block, so a page that is not applied here is
            // requested again on the next call.
            request = pageRequest
            // Page 0 replaces the list and later pages append to it. If no first page was stored,
            // data stays null.
            data = if (page == 0)
                response.data
            else
                data?.plus(response.data.orEmpty())

            // A short or empty page means there is nothing more to load
            if (response.data.isNullOrEmpty() || (response.data?.size ?: 0) < PAGE_SIZE) {
                // With 15 items per page, a page of 9 or 0 items ends paging, while a full page of
                // 15 lets loading continue.
                endOfCatalog = true
            }
        }
        loadingCatalog = false

    }

    fun loadData() = viewModelScope.launch {
        endOfCatalog = false
        performDataLoad(0)
    }

    fun loadNextPage() = viewModelScope.launch {
        if (!endOfCatalog && !loadingCatalog) {
            performDataLoad(request.page + 1)
        }
    }

    companion object {
        private const val PAGE_SIZE = 15
    }
}

/*
 * Holds the Compose state for a search screen: the user's recent searches, a paged content search
 * run alongside a Bible search, caption matches for a selected result, and analytics events.
 * getSearch and getSearchBible each clear their own completion flag and set it when they finish,
 * and checkResponseService picks the final screen state only once both flags are set.
 * getNextPageSearch reuses the request and page counter saved by getSearch, so getSearch must run
 * first. Every public call launches its own coroutine in viewModelScope and returns its Job.
 */
package com.welmelia.enlace.common.ui.search

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.common.utilities.FileManager
import com.welmelia.enlace.common.utilities.ui.eventBus.events.UpdateContentPPV
import com.welmelia.enlace.shared.common.domain.interfaces.repository.BibleSearchRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SearchRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.UserSearchRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.model.request.SearchRequest
import com.welmelia.enlace.shared.common.domain.model.response.BibleSearchResponse
import com.welmelia.enlace.shared.common.domain.model.response.EnumResultRepo
import com.welmelia.enlace.shared.common.domain.model.response.GetUserSearchesResponse
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.common.domain.model.response.ResultSearchItem
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import com.welmelia.enlace.shared.watch.domain.interfaces.repository.VideoRepository
import com.welmelia.enlace.shared.watch.domain.model.response.Caption
import com.welmelia.enlace.util.emptyTranscriptionLine
import com.welmelia.enlace.util.unaccent
import java.net.URLEncoder
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * firebaseService is handed to ViewModelBase and also used directly here to log analytics events
 * and Bible search exceptions.
 */
class SearchViewModel @Inject constructor(
    private val userSearchRepository: UserSearchRepository,
    private val sessionManagerRepository: SessionManagerRepository,
    private val searchRepository: SearchRepository,
    private val configHelper: ConfigHelper,
    private val bibleSearchRepository: BibleSearchRepository,
    override val firebaseService: FirebaseService,
    val fileManager: FileManager,
    val videoRepository: VideoRepository
) : ViewModelBase(firebaseService) {


    /**
     * searchTerm and searchType are only read when a request is built, so setting them alone
     * starts nothing.
     */
    var searchTerm by mutableStateOf("")
    var searchType by mutableStateOf("")
    /**
     * After loadData this holds at most the first five recent searches returned by the repository.
     */
    var searchesUser by mutableStateOf(listOf<GetUserSearchesResponse>())
    var searchResults by mutableStateOf(listOf<ResultSearchItem>())
    var totalCountResult by mutableStateOf(0)
    var stateView by mutableStateOf<SearchScreenState>(SearchScreenState.Idle)
    var isLoadingMoreContent by mutableStateOf(false)
    var idContentToReload by mutableStateOf("")
    var removeFilter by mutableStateOf(true)
    /**
     * Only replaced when getSearchBible actually queries; the skip branches leave any earlier
     * result in place.
     */
    var searchResultBible by mutableStateOf<BibleSearchResponse?>(null)

    // Transcription Modal State
    var showTranscriptionsModal by mutableStateOf(false)
    /**
     * Holds only the captions that have a line containing the current search term.
     */
    var listCaptions by mutableStateOf<List<Caption>>(emptyList())
    var selectedTranscriptionItem by mutableStateOf<ResultSearchItem?>(null)
    var transcriptionState by mutableStateOf<TranscriptionState>(TranscriptionState.Idle)

    /**
     * Built from the empty initial fields at construction; getSearch replaces it, and
     * getNextPageSearch reuses whatever it last stored.
     */
    private var requestSearch = SearchRequest(searchTerm, searchType)
    /**
     * Zero-based page: getSearch resets it to 0, each next-page call adds one, and a failed page
     * rolls it back.
     */
    private var requestSearchPage = 0
    /**
     * Completion flags read together by checkResponseService.
     */
    private var responseBibleService = false
    private var responseSearchService = false

    fun loadData(): Job {
        return viewModelScope.launch {
            val response = userSearchRepository.getUserSearches("")
            checkResponseRepo(
                response,
                IdError.SearchViewModelLoadData,
                functionSuccess = {
                    response.data?.let { searches ->
                        searchesUser = searches.subList(0, if (searches.size > 4) 5 else searches.size)
                    }
                }
            )
        }
    }

    /**
     * An empty term is ignored; on success the recent list is fetched again through loadData
     * rather than edited locally.
     */
    fun addSearchTerm(): Job {
        return viewModelScope.launch {
            if (searchTerm.isEmpty()) return@launch
            checkResponseRepo(
                userSearchRepository.addSearch(searchTerm, sessionManagerRepository.fetchIdUser()),
                IdError.SearchViewModelAddItem,
                functionSuccess = {
                    loadData()
                }
            )
        }
    }

    fun deleteSearchTerm(idSearchTerm: String?): Job {
        return viewModelScope.launch {
            // A null or empty id does nothing; on success the entry is filtered out locally, with
            // no reload.
            if (idSearchTerm.isNullOrEmpty()) return@launch
            checkResponseRepo(
                userSearchRepository.deleteSearch(idSearchTerm),
                IdError.SearchViewModelDeleteItem,
                functionSuccess = {
                    searchesUser = searchesUser.filter { item -> item.id != idSearchTerm }
                }
            )
        }
    }

    fun getSearch(): Job {
        return viewModelScope.launch {
            responseSearchService = false
            stateView = SearchScreenState.LoadingSearch
            // Empty term or type are sent as null.
            requestSearch = SearchRequest(
                searchTerm.ifEmpty { null },
                searchType.ifEmpty { null }
            )

            // Resetting here makes the first getNextPageSearch ask for page 1.
            requestSearchPage = 0
            val response = searchRepository.search(requestSearch, requestSearchPage)
            checkResponseRepo(
                response,
                IdError.SearchViewModelGetSearch,
                functionSuccess = {
                    searchResults = response.data?.value?.pagingResponse?.items?.toList() ?: listOf()
                    totalCountResult = response.data?.value?.pagingResponse?.total ?: 0
                    responseSearchService = true
                    checkResponseService()
                }
            )
            // Whatever checkResponseRepo did with the failure, any non-Ok result clears the
            // results and still marks the search as done, so checkResponseService can settle the
            // screen, here on EmptySearch.
            if (response.enumResult != EnumResultRepo.Ok) {
                searchResults = listOf()
                totalCountResult = 0
                responseSearchService = true
                checkResponseService()
            }
        }
    }

    fun getNextPageSearch(): Job {
        return viewModelScope.launch {
            isLoadingMoreContent = true
            // The page is raised before the request; on a non-Ok result it drops back, so a
            // failure on page 2 leaves 1 and the next call asks for page 2 again.
            requestSearchPage += 1
            val response = searchRepository.search(requestSearch, requestSearchPage)
            if (response.enumResult != EnumResultRepo.Ok) {
                requestSearchPage -= 1
                isLoadingMoreContent = false
            }
            checkResponseRepo(
                response,
                IdError.SearchViewModelGetNextPageSearch,
                functionSuccess = {
                    searchResults = searchResults + (response.data?.value?.pagingResponse?.items?.toList() ?: listOf())
                    isLoadingMoreContent = false
                }
            )
        }
    }

    fun getSearchBible(): Job {
        return viewModelScope.launch {
            responseBibleService = false
            // The skip branches still set the flag, or the combined state would never leave
            // LoadingSearch.
            if (searchTerm.isEmpty()) {
                // Ignore Bible if search is empty
                responseBibleService = true
                checkResponseService()
                return@launch
            }

            if (searchType.isNotEmpty()) {
                // Ignore Bible if search has types
                responseBibleService = true
                checkResponseService()
                return@launch
            }

            val response = bibleSearchRepository.search(searchTerm)
            // An exception is only logged; the result below is still taken from data, which
            // becomes null if data is missing.
            if (response.exception != null) {
                firebaseService.logException(response.exception!!, IdError.SearchViewModelSearchBible)
            }
            searchResultBible = response.data?.value?.firstOrNull()
            responseBibleService = true
            checkResponseService()
        }
    }

    private fun checkResponseService() {
        if (responseSearchService && responseBibleService) {
            // Only the content results decide the state, so a Bible hit with no content results
            // still yields EmptySearch.
            stateView = if (searchResults.isEmpty()) SearchScreenState.EmptySearch else SearchScreenState.LoadedSearch
        }
    }

    // Transcription functions
    fun getTranscriptions(item: ResultSearchItem): Job {
        return viewModelScope.launch {
            // Remembers the tapped item so the transcription modal knows which result it belongs
            // to.
            selectedTranscriptionItem = item
            transcriptionState = TranscriptionState.Loading

            checkResponseCaption(
                resultCaption = videoRepository.getCaption(item.id ?: "", "")
            )
        }
    }

    private fun checkResponseCaption(resultCaption: ModelResponseRepo<List<Caption>>) {
        // Null data and an empty list both end in Empty without touching any caption.
        if (resultCaption.data?.isNotEmpty() == true) {
            // Indices are set from each caption's place in the full response before filtering, so
            // kept captions keep their original positions, such as 0 and 3.
            resultCaption.data?.forEachIndexed { index, caption ->
                caption.index = index
                // Each caption is changed in place: its lines are rebuilt from the first entry
                // alone, passed through emptyTranscriptionLine and split at every "#", and any
                // other entries are dropped.
                caption.lines = caption.lines.first().emptyTranscriptionLine().split("#")
            }
            listCaptions = filterCaptions(resultCaption.data)
            // Captions can exist yet none match the term, which also gives Empty.
            transcriptionState = if (listCaptions.isEmpty()) {
                TranscriptionState.Empty
            } else {
                TranscriptionState.Loaded
            }
        } else {
            transcriptionState = TranscriptionState.Empty
        }
    }

    private fun filterCaptions(captions: List<Caption>?): List<Caption> {
        // Both sides pass through unaccent and uppercase before contains, so "Amor" in a line
        // matches the term "amor".
        return captions?.filter { caption ->
            caption.lines.any { line ->
                line.unaccent().uppercase().contains(searchTerm.unaccent().uppercase())
            }
        } ?: emptyList()
    }

    /**
     * The analytics calls below each launch a coroutine that only logs an event with optional
     * LogData parameters; none of them changes screen state.
     */
    fun searchEvent(): Job {
        return viewModelScope.launch {
            val params = listOf(
                LogData("search", searchTerm)
            )
            firebaseService.logEvent(com.welmelia.enlace.shared.common.domain.utilities.Events.SearchSearchEvent, params)
        }
    }

    fun clearEvent(): Job {
        return viewModelScope.launch {
            firebaseService.logEvent(com.welmelia.enlace.shared.common.domain.utilities.Events.SearchClearEvent, emptyList())
        }
    }

    fun cancelEvent(): Job {
        return viewModelScope.launch {
            firebaseService.logEvent(com.welmelia.enlace.shared.common.domain.utilities.Events.SearchCancelEvent, emptyList())
        }
    }

    fun formatEvent(format: String): Job {
        return viewModelScope.launch {
            val params = listOf(
                LogData("format", format)
            )
            firebaseService.logEvent(com.welmelia.enlace.shared.common.domain.utilities.Events.SearchFormatEvent, params)
        }
    }

    fun filterEvent(filter: String): Job {
        return viewModelScope.launch {
            val params = listOf(
                LogData("filter", filter)
            )
            firebaseService.logEvent(com.welmelia.enlace.shared.common.domain.utilities.Events.SearchFilterEvent, params)
        }
    }

    fun deleteEvent(term: String): Job {
        return viewModelScope.launch {
            val params = listOf(
                LogData("recent_search", term)
            )
            firebaseService.logEvent(com.welmelia.enlace.shared.common.domain.utilities.Events.SearchDeleteEvent, params)
        }
    }

    fun openContentEvent(id: String): Job {
        return viewModelScope.launch {
            val params = listOf(
                LogData("contentId", id)
            )
            firebaseService.logEvent(com.welmelia.enlace.shared.common.domain.utilities.Events.SearchOpenContentEvent, params)
        }
    }

    fun openTranscriptionsEvent(id: String): Job {
        return viewModelScope.launch {
            val params = listOf(
                LogData("contentId", id)
            )
            firebaseService.logEvent(com.welmelia.enlace.shared.common.domain.utilities.Events.SearchScreenOpenTranscriptionsEvent, params)
        }
    }

    fun updateContentPPV(data: UpdateContentPPV) {
        // Every item with the matching id is changed in place; the list itself is not reassigned.
        searchResults.forEach {
            if (it.id == data.contentId) {
                it.acquired = true
                // daysAcquired is set only for rentals; for other purchases it keeps its earlier
                // value.
                if (data.rent)
                    it.daysAcquired = data.days
            }
        }
    }

    fun getWebSearchUrl(): String {
        val userId = sessionManagerRepository.fetchIdUser()
        // The term is form-encoded, so "fe y obra" becomes q=fe+y+obra, while userId is inserted
        // as is and the path is appended directly to configHelper.webURl with no separator added.
        return "${configHelper.webURl}search/mobile?q=${URLEncoder.encode(searchTerm, "UTF-8")}&t=all&userId=${userId}"
    }

}

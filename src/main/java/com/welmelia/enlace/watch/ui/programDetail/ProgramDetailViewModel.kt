/*
 * Loads a program's detail and its season episodes for a Compose screen, and exposes the results
 * as observable state. loadData starts a feature-flag lookup and the detail request. Once the
 * detail arrives, the first page of episodes comes from the detail itself. Later pages, and other
 * seasons, come from ProgramRepository through a DefaultPagination whose callbacks read and write
 * programData, seasonId and state. The view model also updates an episode's watched percentage and
 * logs a rental click event.
 */
package com.welmelia.enlace.watch.ui.programDetail

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.common.utilities.ui.pagination.DefaultPagination
import com.welmelia.enlace.shared.common.domain.interfaces.repository.ContentRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.FeaturesFlagsRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.InfoUserVideo
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.model.Ppv
import com.welmelia.enlace.shared.common.domain.model.getPercentage
import com.welmelia.enlace.shared.common.domain.model.response.Episode
import com.welmelia.enlace.shared.common.domain.model.response.ProgramDetail
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.shared.common.domain.utilities.FeatureFlagString
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import com.welmelia.enlace.shared.watch.domain.interfaces.repository.ProgramRepository
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The repositories are nullable, but the detail and season fetches dereference them with !!, so
 * those paths need them injected.
 */
class ProgramDetailViewModel @Inject constructor(
    private val contentRepository: ContentRepository?,
    override val firebaseService: FirebaseService,
    val sessionManager: SessionManagerRepository?,
    val configHelper: ConfigHelper?,
    private val programRepository: ProgramRepository?,
    private val featuresFlagsRepository: FeaturesFlagsRepository?
) : ViewModelBase(firebaseService) {

    /**
     * Holds the detail last returned by contentRepository; its seasonEpisodes field is replaced on
     * each successful season fetch and read back by the pagination request callback.
     */
    var programData by mutableStateOf<ProgramDetail?>(null)
    var seasonSelected by mutableStateOf(1)
    var loadingSeasonData by mutableStateOf(false)
    var state by mutableStateOf(ProgramScreenState())
    var ppvData by mutableStateOf<Ppv?>(null)
    var isMyList by mutableStateOf(false)
    var showNewSearch by mutableStateOf(false)


    /**
     * Total episode count of the current season, compared with the loaded item count to decide
     * endReached.
     */
    var totalRowsEpisodes by mutableStateOf(0)

    private var programId: String = ""
    /**
     * Season sent to getProgramSeason; it is set from seasonActive on the first load and from the
     * chosen season in loadAnotherSeason.
     */
    private var seasonId: Int = 1

    // Modal y acciones de PPV
    var showModalPPV by mutableStateOf(false)
    var actionPPV by mutableStateOf("")
    var pricePPV by mutableStateOf("")
    var daysPPV by mutableStateOf(0)
    var backRoutePPV by mutableStateOf("")

    /**
     * Season fetches read programId, so loadAnotherSeason and loadNextPage rely on this having run
     * first.
     */
    fun loadData(programId: String) {
        getFFNewSearch()

        loadProgramDetail(programId)

        this.programId = programId
    }

    private fun getFFNewSearch() = viewModelScope.launch {
        // showNewSearch stays false when the repository is absent or the flag data is null.
        val repo = featuresFlagsRepository?.get(FeatureFlagString.NewSearchEnable.name)
        repo?.let {
            checkResponseRepo(repo, IdError.ProgramGetFFNewSearch) {
                showNewSearch = it.data ?: false

            }
        }
    }

    private fun loadProgramDetail(programId: String) = viewModelScope.launch {
        val repo = contentRepository!!.view(programId)
        checkResponseRepo(repo, IdError.ProgramDetailLoadData) {
            programData = repo.data?.value
            ppvData = programData?.contentPpv
            loadSeasonData()
            // A missing follow value counts as already being in the user's list.
            isMyList = programData?.follow ?: true
        }
    }

    private fun loadSeasonData() = viewModelScope.launch {
        totalRowsEpisodes = 0

        seasonId = programData?.seasons?.seasonActive ?: 1
        // Clearing items, the end flag and the page lets the pager restart at key 0 for the new
        // program.
        state = state.copy(items = listOf())
        state = state.copy(endReached = false)
        state = state.copy(page = 0)

        pagination.reset()
        // Strips the 'T' prefix and dots from the season label, e.g. "T.2"
        val season = programData?.lastSeenEpisode?.season?.filterNot { it in setOf('T', '.') }
        // The stripped label must parse as an integer, e.g. "T.2" gives 2; with no last-seen
        // episode, the active season is selected, or 1.
        seasonSelected = season?.toInt() ?: (programData?.seasons?.seasonActive ?: 1)
        totalRowsEpisodes = programData?.seasonEpisodes?.total ?: 0

        // Key 0 makes onRequest return the episodes already embedded in the detail, with no extra
        // request.
        pagination.loadNextItems()
    }

    fun loadAnotherSeason(season: Int) = viewModelScope.launch {
        // Emptying the old items means a failed fetch yields an empty page 0 instead of the
        // previous season's episodes.
        programData?.seasonEpisodes?.items = listOf()
        totalRowsEpisodes = 0

        seasonId = season
        state = state.copy(items = listOf())
        state = state.copy(endReached = false)
        state = state.copy(page = 0)

        pagination.reset()
        // Page 0 of another season is fetched here because onRequest skips the repository for key
        // 0; the loadNextItems call at the end then publishes it.
        loadDataFromRepository(0)
    }

    private suspend fun loadDataFromRepository(nextPage: Int) {
        val repo = programRepository!!.getProgramSeason(programId, seasonId, nextPage)
        checkResponseRepo(repo, IdError.ProgramDetailLoadSeason) {
            // Only a successful response replaces seasonEpisodes, and onRequest relies on that
            // replacement to tell success from failure.
            totalRowsEpisodes = repo.data?.value?.total ?: 0
            programData?.seasonEpisodes = repo.data?.value
        }
        pagination.loadNextItems()
    }

    fun loadNextPage() = viewModelScope.launch { pagination.loadNextItems() }

    private val pagination = DefaultPagination<Int, Episode>(
        initialKey = state.page,
        onLoadUpdated = { state = state.copy(isLoading = it) },
        onRequest = {
            val previous = programData?.seasonEpisodes
            if (it != 0) loadDataFromRepository(it)
            val response = programData?.seasonEpisodes?.items ?: listOf()
            if (it != 0 && programData?.seasonEpisodes === previous) Result.failure<List<Episode>>(Exception())
            else Result.success(response)
        },
        getNextKey = { state.page + 1 },
        onError = { state = state.copy(error = it?.localizedMessage) },
        onSuccess = { items, newKey ->
            state = state.copy(items = state.items + items)
            state = state.copy(
                endReached = totalRowsEpisodes == state.items.size || items.isEmpty()
            )
            state = state.copy(page = newKey)
        }
    )

    fun updateContentWithTime(infoVideo: InfoUserVideo) {
        // Only episodes already loaded in state.items can be updated; an unknown videoId changes
        // nothing.
        val episode = state.items.find { it.videoId == infoVideo.videoId }
        episode?.consumption = getPercentage(infoVideo).toString()
    }

    // Función para Firebase
    fun trackPpvEvent() {
        // Without a loaded detail, the event is still logged, with an empty title and id.
        val title =  programData?.title ?: ""
        val id =  programData?.id ?: ""
        firebaseService.logEvent(
            Events.ClickRentalContentEvent, listOf(
                LogData("content_title", title),
                LogData("content_id", id),
                LogData("content_type", "program"),
            )
        )
    }

}

/*
 * Backs the podcast screen: it loads a podcast with its first page of episodes, takes the follow
 * status from the social info service, and pages further episodes into state through
 * DefaultPagination. Choosing an episode from the list or with next and previous updates the
 * selected item, its duration and its resume second. The actual player is reached only through
 * callback properties that the UI assigns. Two snapshot observers tie player flags to coroutines:
 * one polls the playback position, the other reports listened seconds every 30 seconds. Screen
 * time is measured from startTimeScreen until sendTimeScreen.
 */
package com.welmelia.enlace.listen.ui.podcast

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.viewModelScope
import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.common.ui.common.genericAction.GenericActionManager
import com.welmelia.enlace.common.utilities.FileManager
import com.welmelia.enlace.common.utilities.ui.pagination.DefaultPagination
import com.welmelia.enlace.shared.common.domain.interfaces.repository.FeaturesFlagsRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.FollowRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.LikeRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SocialInfoRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.PodcastItem
import com.welmelia.enlace.shared.common.domain.model.response.EnumResultRepo
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import com.welmelia.enlace.shared.common.domain.utilities.FeatureFlagString
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import com.welmelia.enlace.shared.listen.domain.interfaces.repository.ContentListenRepository
import com.welmelia.enlace.shared.listen.domain.interfaces.repository.PodcastRepository
import com.welmelia.enlace.shared.listen.domain.model.request.HeardRequest
import com.welmelia.enlace.shared.listen.domain.model.request.PodcastGetViewRequest
import com.welmelia.enlace.shared.listen.domain.model.request.setPodcastId
import com.welmelia.enlace.shared.listen.domain.model.response.PodcastGetViewResponse
import com.welmelia.enlace.util.StringUtil
import java.util.Locale
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Several constructor parameters are not stored as properties and only feed the
 * GenericActionManager built below.
 */
class PodcastViewModel @Inject constructor(
    private val contentRepo: ContentListenRepository,
    private val podcastRepo: PodcastRepository,
    private val featuresFlagsRepository: FeaturesFlagsRepository,
    val sessionManager: SessionManagerRepository,
    configHelper: ConfigHelper,
    private val socialInfoRepository: SocialInfoRepository,
    override val firebaseService: FirebaseService,
    followRepository: FollowRepository,
    fileManager: FileManager,
    likeRepository: LikeRepository,
    stringUtil: StringUtil,
): ViewModelBase(firebaseService) {
    /**
     * The manager shares the view model scope and checkResponseRepo, so follow, like and share
     * actions report errors the same way. The contentId set on it is also the podcast id that
     * every request here uses.
     */
    var genericActionManager by mutableStateOf(
        GenericActionManager(
            firebaseService,
            fileManager,
            configHelper,
            followRepository,
            likeRepository,
            sessionManager,
            stringUtil,
            viewModelScope,
            ::checkResponseRepo
        )
    )
    /**
     * These player hooks are assigned from outside. While one is null, selecting, toggling or
     * reading the position does nothing, and the position reads as 0.
     */
    var changeSelectedItem: (() -> Unit)? = null
    var getCurrentPosition: (() -> Int)? = null
    var playPause: (() -> Unit)? = null
    var dataPodcast: PodcastGetViewResponse? by mutableStateOf(null)
    var selectedPodcastItem: PodcastItem? by  mutableStateOf(null)
    var enabledNextEpisodeButton: Boolean by mutableStateOf(false)
    var enablePreviousEpisodeButton: Boolean by mutableStateOf(false)
    /**
     * This is the total episode count reported by the server; onSuccess compares it with the
     * accumulated list size to set endReached.
     */
    private var totalItemsCatalog: Int by mutableStateOf(0)
    var state by mutableStateOf(PodcastScreenState())
    /**
     * Holds only the most recently fetched page, not the accumulated list. Each successful load
     * replaces the reference, and onRequest uses that to tell a new page from a failed one.
     */
    private var _listCatalogs: List<PodcastItem> = mutableListOf()
    var quantityItemsShimmer: Int by mutableStateOf(0)
    var isValidRating: Boolean by mutableStateOf(false)
    var showNewSearch: Boolean by mutableStateOf(false)
    var startTime: Long? by mutableStateOf(null)
    /**
     * Index of the selected episode in state.items, kept in step by playFromList, nextEpisode and
     * previousEpisode.
     */
    private var positionSelectPodcast = 0
    /**
     * For key 0 no request is made, and the page already stored by loadData is returned. For any
     * other key loadCatalogsPaging runs; if _listCatalogs is still the same object afterwards, the
     * page counts as failed. On success the page is appended, and endReached becomes true once the
     * combined size equals totalItemsCatalog, for example 10 stored plus 5 new against a total of
     * 15.
     */
    private val pagination = DefaultPagination(
        initialKey = state.page,
        onLoadUpdated = { isLoading ->
            state = state.copy(isLoading = isLoading)
        },
        onRequest = { nextPage ->
            val previousList = _listCatalogs
            if(nextPage != 0)
                loadCatalogsPaging(nextPage = nextPage)
            if(nextPage != 0 && _listCatalogs === previousList)
                Result.failure(Exception("PodcastViewModel - page $nextPage not loaded"))
            else Result.success(_listCatalogs)
        },
        getNextKey = {
            state.page + 1
        },
        onError = { error ->
            state = state.copy(errorMessage = error?.localizedMessage)
        },
        onSuccess = { items, newKey ->
            state = state.copy(
                items = state.items + items,
                endReached = totalItemsCatalog == (state.items + items).size,
                page = newKey
            )
        }
    )

    //region Variables Player

    var isPlaying: Boolean by mutableStateOf(false)
    var autoPlay: Boolean by mutableStateOf(false)
    var currentTimePlayerSeconds: Int by mutableStateOf(0)
    var bufferPercent: Int by mutableStateOf(0)
    /**
     * Changing this flag launches, through the observer in init, the polling loop in
     * getCurrentTime, which keeps running until the flag is false.
     */
    var getCurrentTimePlayer: Boolean by mutableStateOf(false)
    var isLoading: Boolean by mutableStateOf(true)
    var percentageSlider: Float by mutableStateOf(0f)
    var durationSeconds: Float by mutableStateOf(0f)
    var closePlayer: Boolean by mutableStateOf(false)

    //endregion

    init {
        // The two observers below launch a new coroutine on every change of their flag. The loops
        // inside check the flag themselves, so when it turns false the running loop ends at its
        // next check and the newly launched one exits at once.
        genericActionManager.showActionFollow = true
        genericActionManager.contentType = "podcast"
        genericActionManager.shareTextName = "messageListen_shareAction"

        //  observa cada cambio de getCurrentTimePlayer
        snapshotFlow { getCurrentTimePlayer }
            .onEach { getCurrentTime() }
            .launchIn(viewModelScope)

        //  observa cada cambio de isPlaying
        snapshotFlow { isPlaying }
            .onEach { sendDataHeard() }
            .launchIn(viewModelScope)
    }

    /**
     * Estimates how many shimmer rows fit under the fixed header heights. For example, a height of
     * 800 leaves 400, 400/150 rounds to 3, and one extra row gives 4.
     */
    private fun loadQuantityCatalogs(heightScreen: Float){
        val heightTopBarTitle = 80
        val heightTopContent = 320
        val heightItem = 150
        val heightListScreen = heightScreen - heightTopContent - heightTopBarTitle
        val itemsQuantity = (heightListScreen/heightItem).roundToInt()
        quantityItemsShimmer = (itemsQuantity + 1)
    }

    @Suppress("SameParameterValue")
    private suspend fun loadCatalogsPaging(nextPage: Int){
        val request = PodcastGetViewRequest(page = 0, rowsPage = 10)
        request.setPodcastId(genericActionManager.contentId)
        request.page = nextPage
        val repoResult = podcastRepo.getView(request = request)

        checkResponseRepo(
            response = repoResult,
            idError = IdError.PodcastViewModelLoadData
        ){
            totalItemsCatalog = repoResult.data?.totalPodcastItems ?: 0
            _listCatalogs = repoResult.data?.podcastItems!!
        }
    }
    /**
     * Launched in its own coroutine so it can be called from non-suspending code; the pagination
     * object picks the page to fetch.
     */
    fun loadNextEpisodes() = viewModelScope.launch {
        pagination.loadNextItems()
    }
    /**
     * Starts the feature flag lookup in parallel, waits delayTime, then fetches the first page and
     * the social info before filling the screen. The follow status comes from the social info
     * response and falls back to false when it has no data.
     */
    fun loadData(
        id: String,
        delayTime: Long = 1000,
        heightScreen: Float = 120f
    ) = viewModelScope.launch {
        getFFNewSearch()
        genericActionManager.contentId = id
        val request = PodcastGetViewRequest(page = 0, rowsPage = 10)
        loadQuantityCatalogs(heightScreen = heightScreen)
        request.setPodcastId(genericActionManager.contentId)
        delay(delayTime)
        val repoResult = podcastRepo.getView(request = request)
        val repoSocialInfo = socialInfoRepository.getSocialInfo(
            genericActionManager.contentId
        )
        checkResponseRepo(
            response = repoResult,
            idError = IdError.PodcastViewModelLoadData
        ){
            repoResult.data?.isFollow = repoSocialInfo.data?.isFollow ?: false
            dataPodcast = repoResult.data
            genericActionManager.title = dataPodcast?.title ?: ""
            genericActionManager.follow = dataPodcast?.isFollow ?: false
            // Only a podcast with episodes gets its first episode selected, its first page stored
            // for pagination and paging started. An empty podcast leaves the player fields as they
            // were.
            if(!repoResult.data?.podcastItems.isNullOrEmpty()){
                val firstItem = repoResult.data?.podcastItems?.first()
                durationSeconds = firstItem?.durationSeconds?.toFloat() ?: 0F
                currentTimePlayerSeconds = firstItem?.heardPosition ?: 0
                selectedPodcastItem = firstItem
                enabledNextEpisodeButton = (repoResult.data?.podcastItems?.size ?: 0) > 1
                selectedPodcastItem = repoResult.data?.podcastItems?.first()
                totalItemsCatalog = repoResult.data?.totalPodcastItems ?: 0
                _listCatalogs = repoResult.data?.podcastItems ?: listOf()
                loadNextEpisodes()
            }
        }
    }
    /**
     * Runs as a separate coroutine, so showNewSearch may update before or after the podcast data.
     * It stays false when the flag has no value.
     */
    private fun getFFNewSearch() = viewModelScope.launch {
        val repoResult = featuresFlagsRepository.get(
            name = FeatureFlagString.NewSearchEnable.name,
        )

        checkResponseRepo(
            response = repoResult,
            idError = IdError.ProgramGetFFNewSearch
        ){
            showNewSearch = repoResult.data ?: false
        }
    }
    /**
     * Returns the second to resume from: 0 with no duration, 0 when more than 95 percent was
     * heard, otherwise the heard position if it is still inside the episode. The maths is integer:
     * 580 of 600 gives 96 percent and restarts at 0, while 300 of 600 gives 50 and resumes at 300.
     */
    private fun checkIfAlreadyHeard(
        durationSeconds: Int?,
        heardPosition: Int,
    ): Int{
        val totalSeconds = durationSeconds ?: 0
        // Sin duración no se puede calcular el porcentaje escuchado
        if(totalSeconds == 0) return 0
        val percentage = ((heardPosition * 100) / totalSeconds)
        return if(percentage > 95) 0
        else if(totalSeconds > heardPosition) heardPosition
        else 0
    }
    fun playFromList(index: Int) = viewModelScope.launch {
        // Waits for the report so the current second is saved to the outgoing episode before
        // currentTimePlayerSeconds is replaced by the new episode's resume point.
        sendHeard().join()
        isLoading = true
        positionSelectPodcast = index
        val selectedElement = state.items[positionSelectPodcast]
        selectedElement.heardPosition = checkIfAlreadyHeard(
            durationSeconds = selectedElement.durationSeconds,
            heardPosition = selectedElement.heardPosition ?: 0
        )
        durationSeconds = selectedElement.durationSeconds?.toFloat() ?: 0f
        currentTimePlayerSeconds = selectedElement.heardPosition ?: 0
        selectedPodcastItem = selectedElement
        enabledNextEpisodeButton = state.items.size > positionSelectPodcast + 1
        // Previous is disabled only when the chosen item is the first in the accumulated list.
        // changeSelectedItem then lets the player switch to the new selection.
        enablePreviousEpisodeButton = selectedPodcastItem?.id != state.items.first().id
        changeSelectedItem?.invoke()
    }
    fun playPause() = viewModelScope.launch {
        playPause?.invoke()
    }
    /**
     * Moves forward one episode, fetching the next page first when the new index reaches the last
     * loaded item and more remain. For example, with 10 items loaded, index 8 becomes 9, the last
     * index, so a page is requested and the loop waits in 1 second steps until state.isLoading is
     * false.
     */
    fun nextEpisode() = viewModelScope.launch {
        isLoading = true
        positionSelectPodcast ++
        if(
            positionSelectPodcast >= (state.items.size) - 1 && !state.endReached
        ){
            pagination.loadNextItems()
            while(state.isLoading){
                delay(1000)
            }
        }

        // If no item arrived at the new index, the index is restored below and the selection stays
        // as it was.
        if(state.items.size > positionSelectPodcast){
            val selectedElement = state.items[positionSelectPodcast]
            selectedElement.heardPosition = checkIfAlreadyHeard(
                durationSeconds = selectedElement.durationSeconds,
                heardPosition = selectedElement.heardPosition ?: 0
            )
            durationSeconds = selectedElement.durationSeconds?.toFloat() ?: 0f
            currentTimePlayerSeconds = selectedElement.heardPosition ?: 0
            selectedPodcastItem = selectedElement
            enabledNextEpisodeButton = state.items.size > positionSelectPodcast + 1
            enablePreviousEpisodeButton = true
        }
        else{
            positionSelectPodcast -- //Se devuelve la posición a la original
        }
    }
    /**
     * Unlike nextEpisode, this runs synchronously and never loads data. The previous button is
     * judged against the first episode of the page held in dataPodcast.
     */
    fun previousEpisode() {
        positionSelectPodcast --
        if(state.items.size > positionSelectPodcast){
            val selectedElement = state.items[positionSelectPodcast]
            selectedElement.heardPosition = checkIfAlreadyHeard(
                durationSeconds = selectedElement.durationSeconds,
                heardPosition = selectedElement.heardPosition ?: 0
            )
            durationSeconds = selectedElement.durationSeconds?.toFloat() ?: 0f
            currentTimePlayerSeconds = selectedElement.heardPosition ?: 0
            selectedPodcastItem = selectedElement
            enabledNextEpisodeButton = true
            enablePreviousEpisodeButton = selectedPodcastItem?.id != dataPodcast?.podcastItems?.first()?.id
        }
        else{
            positionSelectPodcast ++
        }
    }
    /**
     * Stores the current second on the selected item, so selecting it again later resumes there,
     * and then reports it. A missing selection sends an empty content id, and only ServiceError
     * results are logged.
     */
    fun sendHeard() = viewModelScope.launch {
        selectedPodcastItem?.heardPosition = currentTimePlayerSeconds
        val id = selectedPodcastItem?.id ?: ""

        val response = contentRepo.heard(
            HeardRequest(
                contentId = id,
                secondHeard = currentTimePlayerSeconds
            )
        )
        if(response.enumResult == EnumResultRepo.ServiceError){
            firebaseService.logException(
                Exception("PodcastViewModel-SendHeard - Error: ${response.exception ?: "Error service"}"),
                idError = IdError.PodcastViewModelSendHeard
            )
        }
    }
    /**
     * Every 100 ms it reads the player position in milliseconds and keeps whole seconds, so 12345
     * becomes 12, then refreshes the slider. Any exception in the loop clears
     * getCurrentTimePlayer, which stops polling until the flag is set again.
     */
    private fun getCurrentTime() = viewModelScope.launch {
        try{
            while(getCurrentTimePlayer){
                val positionInMilliseconds = getCurrentPosition?.invoke() ?: 0
                currentTimePlayerSeconds = positionInMilliseconds/1000
                getPercentageSlider_2()
                delay(100)
            }

        }
        catch (e: Exception){
            getCurrentTimePlayer = false
        }
    }
    /**
     * Reports progress at once and then every 30 seconds while playing, and each sendHeard runs as
     * its own coroutine. Cancellation is rethrown so clearing the view model ends the loop, while
     * other exceptions are ignored and the loop goes on.
     */
    private fun sendDataHeard() = viewModelScope.launch {
        while (isPlaying){
            try{
                sendHeard()
                delay(30.seconds)
            }
            catch (e: CancellationException){
                throw e
            }
            catch (e: Exception){}
        }
    }
    /**
     * The slider fraction is current seconds over duration; 540 of 600 gives 0.9, which also marks
     * the rating as valid. Once set, isValidRating is not cleared here.
     */
    fun getPercentageSlider_2(){
        percentageSlider = if(currentTimePlayerSeconds == 0)  0F
        else (currentTimePlayerSeconds/durationSeconds)

        if(percentageSlider >= 0.9F && !isValidRating) isValidRating = true
    }
    /**
     * Sends nothing without a selected episode or a start time, so it reports only after
     * startTimeScreen and before pauseTimeScreen. Elapsed milliseconds are sent as seconds with
     * two decimals, using Locale.US for a dot separator, so 12340 ms becomes "12.34".
     */
    fun sendTimeScreen() = viewModelScope.launch {
        selectedPodcastItem ?: return@launch
        val startTime = startTime ?: return@launch
        val timeInMilliseconds = (System.currentTimeMillis() - startTime)
        val timeInSeconds = "%.2f".format(Locale.US, timeInMilliseconds / 1000.0)
        val episodeId = selectedPodcastItem?.id ?: ""
        val response = podcastRepo.userView(genericActionManager.contentId, episodeId, timeInSeconds)
        if(response.enumResult == EnumResultRepo.ServiceError){
            response.exception?.let {
                firebaseService.logException(
                    it,
                    IdError.PodcastViewModelSendTimeScreen
                )
            }
        }
    }
    fun startTimeScreen(){
        startTime = System.currentTimeMillis()
    }
    /**
     * Clearing the start time makes a later sendTimeScreen do nothing until startTimeScreen runs
     * again.
     */
    fun pauseTimeScreen(){
        startTime = null
    }
}

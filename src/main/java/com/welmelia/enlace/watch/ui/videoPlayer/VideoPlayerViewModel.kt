/*
 * Holds the Compose-observable state of a video player screen and loads what it shows. loadData
 * starts the native-player flag fetch and loadInformation; loadInformation fetches the video
 * details and the missionary check side by side, then optional resources, then sets the resume
 * point and URL, and loads captions last. updateTime takes each position and duration, prefetches
 * the next video near the end and, at the end, resets the state through clearDataForNextVideo,
 * which loads that video. Every coroutine runs in viewModelScope, and each state field triggers
 * recomposition when it changes.
 */
package com.welmelia.enlace.watch.ui.videoPlayer

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.shared.common.domain.interfaces.repository.ContentResourceRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.FeaturesFlagsRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SettingsRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.model.NextVideoInfo
import com.welmelia.enlace.shared.common.domain.model.response.ContentResource
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.shared.common.domain.utilities.FeatureFlagString
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import com.welmelia.enlace.shared.common.domain.utilities.SettingsEnum
import com.welmelia.enlace.shared.watch.domain.interfaces.repository.VideoRepository
import com.welmelia.enlace.shared.watch.domain.model.response.Caption
import com.welmelia.enlace.shared.watch.domain.model.response.VideoPlayerInformation
import com.welmelia.enlace.util.emptyTranscriptionLine
import com.welmelia.enlace.watch.ui.videoPlayer.controls.OptionsPlayer
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class VideoPlayerViewModel @Inject constructor(override val firebaseService: FirebaseService, val featuresFlagsRepository: FeaturesFlagsRepository, val videoRepository: VideoRepository, val configHelper: ConfigHelper, val sessionManager: SessionManagerRepository, private val contentResource: ContentResourceRepository, private val settingsRepository: SettingsRepository) : ViewModelBase(firebaseService) {

    /**
     * Set by loadInformation only when the video reports isThereResources; nothing in this class
     * clears it.
     */
    var resources: ArrayList<ContentResource>? = null

    /**
     * loadFeatureFlag and loadInformation each launch in viewModelScope rather than as children,
     * so they run concurrently and the returned Job does not wait for them to finish.
     */
    fun loadData(videoId: String, secondStart: Int): Job = viewModelScope.launch {
        loadFeatureFlag()
        loadInformation(videoId, secondStart)
    }
    val forwardBackwardSeconds = 10
    /**
     * Read by checkUserViewResponse: a saved position inside the last 15 seconds restarts the
     * video from 0.
     */
    private val secondsToRestartVideo = 15

    var bufferIndicator by mutableStateOf(true)
    var currentTime by mutableStateOf(0.0)
    var totalDuration by mutableStateOf(0.0)
    var videoUrl by mutableStateOf("")
    var loading by mutableStateOf(true)
    var data by mutableStateOf<VideoPlayerInformation?>(null)
    var shouldShowControls by mutableStateOf(false)
    var isPlaying by mutableStateOf(false)
    var playingAd by mutableStateOf(true)
    var bufferPercent by mutableStateOf(0)
    var showSelectSubtitle by mutableStateOf(false)
    val listSubtitles = mutableListOf<OptionsPlayer>()
    var currentSubtitle by mutableStateOf(0)
    var shouldShowControlsAfterBuffering by mutableStateOf(false)
    var firstLoadNextVideo by mutableStateOf(true)
    var nextVideo by mutableStateOf<NextVideoInfo?>(null)
    var showTranscriptions by mutableStateOf(false)
    var listCaptions by mutableStateOf<List<Caption>>(listOf())
    var showCastMenu by mutableStateOf(false)
    var showMissionaryClip by mutableStateOf(false)
    var isMissionary by mutableStateOf(false)
    var showResourcesModal by mutableStateOf(false)
    /**
     * Stays null until loadFeatureFlag sets it from the feature flag response.
     */
    var showNativePlayer by mutableStateOf<Boolean?>(null)
    /**
     * Written by getPercentageSlider as currentTime divided by totalDuration.
     */
    var percentageSlider by mutableStateOf(0.0f) // 0.0 to 1.0
    var lastTime by mutableStateOf(0.0)
    var currentTextSubtitle by mutableStateOf("")

    private fun loadFeatureFlag() = viewModelScope.launch {
        val response = featuresFlagsRepository.get(FeatureFlagString.NativePlayer.name)
        checkResponseRepo(
            response, IdError.VideoPlayerLoadFeatureFlag
        ) {
            showNativePlayer = response.data
        }
    }

    private fun loadInformation(videoId: String, secondStart: Int) = viewModelScope.launch {
        // The video information request and the missionary check run in parallel.
        val resultVideoDeferred = async {
            videoRepository.getVideoPlayerInformation(videoId)
        }

        // checkDigitalMissionary launches its own job in viewModelScope, so this child joins it to
        // let the join below wait for the check.
        val checkDigitalJob = launch {
            checkDigitalMissionary().join()
        }

        val repo = resultVideoDeferred.await()

        // Both requests finish before any state is applied, so isMissionary is settled when data
        // becomes visible.
        checkDigitalJob.join()

        repo.data?.value?.let { result ->
            if (result.isThereResources) {
                // Runs after both parallel requests. A response with null data leaves resources
                // null through the nullable cast.
                val resources = contentResource.getResourcesByContent(videoId)
                this@VideoPlayerViewModel.resources = resources.data as ArrayList<ContentResource>?
            }
        }

        checkResponseRepo(
            repo, IdError.VideoPlayerLoadInformation
        ) {
            // Runs before data is assigned, so currentTime already holds the resume point when the
            // screen sees the new data.
            checkUserViewResponse(repo.data?.value!!, secondStart)

            data = repo.data?.value
            videoUrl = repo.data?.value?.link ?: ""
            checkVideoUrl()

            loading = false

            // Clearing these lets updateTime prefetch a next video again for this one.
            nextVideo = null
            firstLoadNextVideo = true
        }

        // Captions load in the background.
        launch {
            // Launched as a child after loading is set to false, so the screen does not wait for
            // captions.
            val resultCaption = videoRepository.getCaption(videoId, "")
            checkResponseCaption(resultCaption)
        }
    }


    fun sendDataVideo(): Job = viewModelScope.launch {
        data?.let {
            // An absent videoId is sent as an empty string, and the position is sent as its Double
            // text, such as "42.0".
            videoRepository.userView(it.videoId ?: "", currentTime.toString())
        }
    }

    /**
     * An explicit secondStart above 0 takes precedence. Otherwise, with totalDuration 600 and
     * consumption 50, hasConsumed is 300, which is below 585, so playback resumes at 300. With
     * consumption 99 it is 594, so playback starts at 0. A null consumption leaves currentTime
     * unchanged.
     */
    private fun checkUserViewResponse(result: VideoPlayerInformation, secondStart: Int) {
        if (secondStart > 0) {
            currentTime = secondStart.toDouble()
        } else {
            result.consumption?.let {
                val hasConsumed = (result.totalDuration * it / 100)
                currentTime = 0.0
                if (hasConsumed < (result.totalDuration - secondsToRestartVideo)) {
                    currentTime = hasConsumed.toDouble()
                }
            }
        }
    }

    private fun checkVideoUrl() {
        if (!videoUrl.contains("://")) {
            videoUrl = "https:$videoUrl"
        }
    }

    private fun checkResponseCaption(resultCaption: ModelResponseRepo<List<Caption>>) {
        // Only each caption's first line is used. It is cleaned, then split on '#' into the
        // displayed lines, and index records the caption's position in the list.
        resultCaption.data?.let { captions ->
            captions.forEachIndexed { index, caption ->
                val cleanedLines = caption.lines.first().emptyTranscriptionLine()
                caption.index = index
                caption.lines = cleanedLines.split("#")
            }
            listCaptions = captions
        }
    }

    fun loadNextVideo() = viewModelScope.launch {
        // Without loaded data, an empty id is requested.
        val videoId = data?.videoId ?: ""
        val nextVideo = videoRepository.getNextVideo(videoId)
        checkResponseRepo(nextVideo, IdError.VideoPlayerLoadNextVideo) {
            this@VideoPlayerViewModel.nextVideo =
                nextVideo.data!!.run {
                    NextVideoInfo(
                        title, program?.program ?: "", thumbnailUrl, id, true,
                    )
                }
        }
    }

    /**
     * Resets the playback state, then either plays the prefetched next video or fetches one first
     * and calls itself again once.
     */
    fun clearDataForNextVideo() {
        currentTime = 0.0
        totalDuration = 0.0
        shouldShowControls = false
        isPlaying = false
        playingAd = true
        bufferPercent = 0
        showSelectSubtitle = false
        currentSubtitle = 0
        bufferIndicator = true
        shouldShowControlsAfterBuffering = false
        showTranscriptions = false
        showCastMenu = false
        loading = true
        firstLoadNextVideo = true

        // Starts the prefetched video from second 0 and clears nextVideo so that a later call does
        // not load it again.
        nextVideo?.let {
            currentTime = 0.0
            loadData(it.id, 0)
            nextVideo = null
        } ?: run {
            // Once the next video is fetched, run again to play it.
            loadNextVideo().invokeOnCompletion {
                // The second call finds nextVideo set and takes the branch above, so the recursion
                // stops there. If the fetch leaves nextVideo null, nothing more happens.
                if (nextVideo != null) clearDataForNextVideo()
            }
        }
    }

    private fun checkDigitalMissionary() = viewModelScope.launch {
        // With no user info, isMissionary keeps its current value.
        val user = sessionManager.fetchUserInfo() ?: return@launch
        val repo = settingsRepository.getByName(SettingsEnum.PlanPlusId.name)
        checkResponseRepo(
            repo, IdError.HomeViewModelLoadCheckMissionary
        ) {
            // The user's plan id is compared with the PlanPlusId setting, ignoring case.
            isMissionary = user.planId?.uppercase() == repo.data!!.value?.uppercase()
        }
    }

    fun trackSubscribeMissionary() {
        firebaseService.logEvent(Events.MissionaryClipSubscribeEvent, listOf())
    }

    /**
     * For example, currentTime 30 with totalDuration 120 gives 0.25.
     */
    fun getPercentageSlider() {
        percentageSlider = if (currentTime == 0.0) {
            0.0f
        } else {
            currentTime.toFloat() / totalDuration.toFloat()
        }
    }

    /**
     * With duration 600, a position above 583 prefetches the next video once, because the flag is
     * cleared. A position above 599.5 resets the state and loads the next video. The end check
     * comes first, so the final tick does not also prefetch. clearDataForNextVideo sets the flag
     * back to true.
     */
    fun updateTime(position: Double, duration: Double) {
        currentTime = position
        totalDuration = duration
        if (totalDuration > 0.0 && currentTime + 0.5 > totalDuration) {
            firstLoadNextVideo = false
            clearDataForNextVideo()
        }

        else if (firstLoadNextVideo && totalDuration > 0.0 && position + 17 > totalDuration) {
            firstLoadNextVideo = false
            loadNextVideo()
        }

        getPercentageSlider()
    }

    fun playEvent() {
        // Without loaded data, the start event is logged with an empty id.
        val videoId = data?.videoId ?: ""
        firebaseService.logEvent(Events.PlayerEvent, listOf(LogData("Player_Start", videoId)))
    }
}

/*
 * Runs the video player screen. On entry an effect keyed on the video id turns the device to
 * landscape, hides the system bars, attaches a cast listener and starts loading, then, once
 * loading ends, decides whether the missionary clip shows. Until the view model reports the
 * NativePlayer flag, a black loader is shown. After that one Player is built per flag value and
 * kept in a MutableState shared by the back callbacks, the media-session effect and the controls
 * listener. VideoPlayerScreenListener turns each control tap into a call on the cast manager while
 * a session is connected, or on the local player otherwise, and view-model flags decide which
 * overlays are drawn.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.connectsdk.device.ConnectableDevice
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.welmelia.enlace.R
import com.welmelia.enlace.common.media.NotificationWrapper
import com.welmelia.enlace.common.media.bindMediaPlayback
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LoaderIndicatorVideo
import com.welmelia.enlace.common.ui.common.ShowError
import com.welmelia.enlace.common.ui.common.listModal.ResourcesPlayerContentView
import com.welmelia.enlace.common.utilities.share
import com.welmelia.enlace.common.utilities.ui.TrackedScreen
import com.welmelia.enlace.shared.common.domain.model.response.EnumResultRepo
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.watch.media.MediaSessionManagerRepositoryJWPlayer
import com.welmelia.enlace.watch.ui.videoPlayer.VideoPlayerScreen
import com.welmelia.enlace.watch.ui.videoPlayer.VideoPlayerViewModel
import com.welmelia.enlace.watch.ui.videoPlayer.cast.CastManager
import com.welmelia.enlace.watch.ui.videoPlayer.cast.CastOptionsState
import com.welmelia.enlace.watch.ui.videoPlayer.cast.CastState
import com.welmelia.enlace.watch.ui.videoPlayer.controls.player.ExoPlayerImpl
import com.welmelia.enlace.watch.ui.videoPlayer.controls.player.JWPlayerImpl
import com.welmelia.enlace.watch.ui.videoPlayer.controls.player.Player
import kotlinx.coroutines.flow.first
import unnamed.setLandscape

/**
 * The video player: loads the video, builds ExoPlayerImpl when the NativePlayer flag is on and
 * JWPlayerImpl otherwise, and draws the controls, subtitles, transcriptions, cast menu and
 * resources over it.
 */
@Composable
fun VideoPlayerScreenBody(
    navController: NavController,
    videoId: String,
    seconds: Int,
    viewModel: VideoPlayerViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()
    val systemUiController = rememberSystemUiController()
    // The cast manager sits in a remembered MutableState, so every callback built below reads the
    // same instance through readCastManager; it is made once for the life of this composable, not
    // once per video.
    val castManager = remember { mutableStateOf(CastManager(context, viewModel.firebaseService)) }
    // isSearchingDevices and routes are handed to the CastListenerImpl attached in the effect
    // below, and read when choosing the cast menu's state.
    val isSearchingDevices = remember { mutableStateOf(false) }
    val routes = remember { mutableStateOf<List<ConnectableDevice>>(listOf()) }

    TrackedScreen(screen = VideoPlayerScreen.instance, contentId = videoId, lifecycleOwner = lifecycleOwner,
        firebaseService = viewModel.firebaseService)

    // Dismissing the error resets the result to Ok and clears errorId, so the stored error state
    // no longer holds an error.
    ShowError(enumResultRepo = viewModel.enumResultRepo, errorId = viewModel.errorId, navController = navController) {
        viewModel.enumResultRepo = EnumResultRepo.Ok
        viewModel.errorId = ""
    }

    // Keyed on videoId, so the effect reruns when the screen gets another id, and any wait for
    // loading still pending is cancelled; a cancelled wait leaves showMissionaryClip with its
    // previous value.
    LaunchedEffect(videoId) {
        context.setLandscape()
        systemUiController.isSystemBarsVisible = false
        readCastManager(castManager).setListener(CastListenerImpl(isSearchingDevices, routes, viewModel))
        viewModel.loadData(videoId, seconds)
        // Once the video has loaded, and with it the missionary check, a signed-in user who is not a
        // missionary is offered the clip, as home offers its own.
        snapshotFlow { viewModel.loading }.first { !it }
        viewModel.showMissionaryClip = viewModel.sessionManager.isInitSession() && !viewModel.isMissionary
    }

    // The player can only be chosen once the NativePlayer flag has loaded.
    val nativePlayer = viewModel.showNativePlayer
    // Returning here skips everything below, including the BackHandler, so while the flag is null
    // a back press goes to whatever other handler is registered.
    if (nativePlayer == null) {
        Box(Modifier.fillMaxSize().background(Color.Black)) { LoaderIndicatorVideo() }
        return
    }

    // Keyed on nativePlayer, so a change of the flag builds a fresh player of the other kind;
    // within one flag value the same player is reused across recompositions and across video ids.
    val playerState: MutableState<Player> = remember(nativePlayer) {
        // The player's back action needs the state that holds the player itself.
        lateinit var state: MutableState<Player>
        // state is set just after the player is built, and the back lambdas read it only when
        // invoked, so the player must not call its back callback while it is being constructed, or
        // the lateinit read would throw.
        val player: Player = if (nativePlayer) {
            // Each back from inside the player constructs a new callback object and calls it at
            // once; this path uses ExoPlayerActionBackCallback, while the JW player path uses the
            // same ActionBackCallback class as the screen's own back.
            ExoPlayerImpl(context, NotificationWrapper(), readCastManager(castManager), coroutineScope, viewModel) {
                ExoPlayerActionBackCallback(viewModel, coroutineScope, castManager, systemUiController, context, navController, state)()
            }
        } else {
            JWPlayerImpl(lifecycleOwner, context, readCastManager(castManager), viewModel) {
                ActionBackCallback(viewModel, coroutineScope, castManager, systemUiController, context, navController, state)()
            }
        }
        state = mutableStateOf(player)
        state
    }
    // One back action per player, shared by the system back press, the controls' close button
    // through the listener, and the resources panel's closePlayer.
    val back = remember(playerState) {
        ActionBackCallback(viewModel, coroutineScope, castManager, systemUiController, context, navController, playerState)
    }

    // ExoPlayerImpl keeps its own media session; the JW player gets one here. MediaPlaybackService,
    // bound while the player is shown, keeps the session alive in the background; both end on leaving.
    DisposableEffect(playerState.value) {
        val player = playerState.value
        // The cast below holds only because every Player built above is one of these two kinds;
        // any other implementation would throw ClassCastException here.
        val mediaSession = if (player is JWPlayerImpl) {
            MediaSessionManagerRepositoryJWPlayer(context, NotificationWrapper(), player.player, viewModel, readCastManager(castManager))
        } else {
            player as ExoPlayerImpl
        }
        val unbind = context.bindMediaPlayback(mediaSession)
        onDispose { unbind() }
    }

    BackHandler { back() }

    val isCasting = readCastManager(castManager).castState == CastState.CONNECTED
    val listener = remember(playerState) {
        VideoPlayerScreenListener(viewModel, playerState, castManager, context, back)
    }

    // Box children draw in order, so the player is at the bottom, then the buffering loader and
    // controls, then the subtitle, transcription and cast menus, the resources panel, and the
    // missionary clip on top.
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        // The player leaves composition while a video loads, so the next video starts afresh.
        if (!viewModel.loading) playerState.value.Content()
        if (viewModel.bufferIndicator) LoaderIndicatorVideo()

        // Controls are disabled while an ad plays; the subtitles button shows when there are
        // captions or the video lists any language, and the narrated Bible button is always off on
        // this screen.
        VideoPlayerControls(
            isVisible = viewModel.shouldShowControls,
            totalDuration = viewModel.totalDuration,
            currentTime = viewModel.currentTime,
            title = viewModel.data?.title ?: "",
            isPlaying = viewModel.isPlaying,
            disableControls = viewModel.playingAd,
            bufferPercent = viewModel.bufferPercent,
            percentageSlider = viewModel.percentageSlider,
            listener = listener,
            nextVideo = viewModel.nextVideo,
            showNarratedBible = false,
            showSubtitles = viewModel.listCaptions.isNotEmpty() || !viewModel.data?.languages.isNullOrEmpty(),
            showResources = !viewModel.resources.isNullOrEmpty(),
            isCasting = isCasting,
        )

        if (viewModel.showSelectSubtitle) {
            // Picking an entry stores it as the current subtitle, hands it to the player's
            // currentCaption and closes the list; subtitlesAction refills the list each time it
            // opens.
            SelectOptionsPlayer(
                data = viewModel.listSubtitles,
                current = viewModel.currentSubtitle,
                title = stringResource(R.string.subtitles),
                icon = IconsApp.Subtitles,
                actionSelect = {
                    viewModel.currentSubtitle = it
                    readPlayer(playerState)?.currentCaption = it
                    viewModel.showSelectSubtitle = false
                },
                actionClose = { viewModel.showSelectSubtitle = false },
                idDefaultItemDescription = R.string.VideoPlayer_Accessibility_Item_DefaultSubtitle,
                idDefaultItemSelectedDescription = R.string.VideoPlayer_Accessibility_Item_SelectedSubtitleDefault,
                idItemDescription = R.string.VideoPlayer_Accessibility_Item_Subtitle,
                idItemSelectedDescription = R.string.VideoPlayer_Accessibility_Item_SelectedSubtitle,
                idCloseDescription = R.string.VideoPlayer_Accessibility_Button_CloseSubtitle,
                idTitleContent = R.string.VideoPlayer_Accessibility_Title_DescriptionSubtitles,
            )
        }

        // The panel needs captions as well as its flag; a tapped line seeks through the listener,
        // so while casting it moves the cast device instead of the local player.
        if (viewModel.showTranscriptions && viewModel.listCaptions.isNotEmpty()) {
            VideoTranscriptions(
                data = viewModel.listCaptions,
                currentTime = viewModel.currentTime,
                title = stringResource(R.string.Transcriptions_Label_Title),
                icon = IconsApp.Transcription,
                actionSelect = { second -> listener.seekToSecond(second.toDouble()) },
                actionClose = { viewModel.showTranscriptions = false },
                firebaseService = viewModel.firebaseService,
                idCloseDescription = R.string.NarratedBible_Accessibility_Button_Close,
                idTitleContent = R.string.Transcriptions_Label_Title,
                isBible = false,
            )
        }

        if (viewModel.showCastMenu) {
            CastOptions(
                devices = routes.value,
                state = when {
                    isCasting -> CastOptionsState.CASTING
                    isSearchingDevices.value -> CastOptionsState.SEARCHING
                    routes.value.isEmpty() -> CastOptionsState.NO_DEVICES
                    else -> CastOptionsState.SELECT
                },
                onSelectDevice = CastDeviceSelector(viewModel, castManager),
                onClose = CloseCastMenu(viewModel),
                stopCast = EndCastSessionAction(castManager),
                currentDevice = readCastManager(castManager).getCurrentConnectedDevice()?.friendlyName,
                firebaseService = viewModel.firebaseService,
                retrySearch = RefreshCastDevices(castManager),
            )
        }

        // Always composed, with showModal deciding whether it is visible; closePlayer leaves the
        // player through the same action as the back button.
        ResourcesPlayerContentView(
            showModal = viewModel.showResourcesModal,
            listResources = viewModel.resources,
            configHelper = viewModel.configHelper,
            navController = navController,
            service = viewModel.firebaseService,
            closePlayer = back,
            onClose = { viewModel.showResourcesModal = false },
        )

        // Drawn last, so while showMissionaryClip is true the clip covers every other layer.
        if (viewModel.showMissionaryClip) {
            MissionaryClipPlayerScreen(
                onClose = HideMissionaryClip(viewModel),
                onAction = SubscribeMissionaryAction(viewModel, context, playerState),
                navController = navController,
            )
        }
    }
}

/**
 * The controls' actions: on the cast device while casting, on the local player otherwise.
 */
private class VideoPlayerScreenListener(
    private val viewModel: VideoPlayerViewModel,
    private val playerState: MutableState<Player>,
    private val castManager: MutableState<CastManager>,
    private val context: android.content.Context,
    private val back: () -> Unit,
) : ListenerPlayerControls {
    /**
     * A getter, so each action checks the cast state at the moment it runs.
     */
    private val isCasting get() = readCastManager(castManager).castState == CastState.CONNECTED

    /**
     * second is an absolute position in seconds; for example, a slider fraction of 0.25 on a 600 s
     * video arrives as 150.0 and goes to the cast manager or to the local player.
     */
    fun seekToSecond(second: Double) {
        if (isCasting) readCastManager(castManager).seekTo(second) else readPlayer(playerState)?.seek(second)
    }

    override fun changeIsVisible() {
        viewModel.shouldShowControls = !viewModel.shouldShowControls
    }

    override fun forward() {
        // While casting, the step itself goes to the cast manager; locally the target is computed,
        // so with currentTime 30 and a 10 s step the player seeks to 40, with no upper clamp here.
        if (isCasting) readCastManager(castManager).forward(viewModel.forwardBackwardSeconds)
        else readPlayer(playerState)?.seek(viewModel.currentTime + viewModel.forwardBackwardSeconds)
    }

    override fun backward() {
        // Locally the target is clamped at zero: at 4 s with a 10 s step the seek goes to 0.0
        // rather than -6.0.
        if (isCasting) readCastManager(castManager).backward(viewModel.forwardBackwardSeconds)
        else readPlayer(playerState)?.seek(maxOf(0.0, viewModel.currentTime - viewModel.forwardBackwardSeconds))
    }

    // The slider gives a fraction of the whole video, from 0.0 to 1.0.
    override fun seekTo(position: Float) = seekToSecond(position * viewModel.totalDuration)

    override fun openTranscription() {
        viewModel.firebaseService.logEvent(Events.PlayerTranscriptionsEvent, listOf())
        viewModel.showTranscriptions = true
    }

    /**
     * The narrated Bible action opens the same transcriptions panel and logs the same event.
     */
    override fun narratedBibleAction() = openTranscription()

    override fun closeAction() = back()

    /**
     * getDevices is called each time the menu opens; the menu's state is then chosen from the
     * routes and isSearchingDevices states held by the CastListenerImpl attached on entry.
     */
    override fun castAction() {
        viewModel.firebaseService.logEvent(Events.PlayerCastEvent, listOf())
        viewModel.showCastMenu = true
        readCastManager(castManager).getDevices()
    }

    override fun nextVideoAction() = viewModel.clearDataForNextVideo()

    override fun resourcesAction() {
        viewModel.firebaseService.logEvent(Events.PlayerResourcesEvent, listOf())
        viewModel.showResourcesModal = true
    }

    /**
     * The list is cleared and refilled from the current player's captions each time, so it matches
     * whichever player is in use.
     */
    override fun subtitlesAction() {
        viewModel.firebaseService.logEvent(Events.PlayerSubtitlesEvent, listOf())
        viewModel.listSubtitles.clear()
        readPlayer(playerState)?.let { viewModel.listSubtitles.addAll(it.captions) }
        viewModel.showSelectSubtitle = true
    }

    /**
     * The title fills both of the first two share arguments and falls back to an empty text when
     * no data has loaded.
     */
    override fun shareAction() {
        val title = viewModel.data?.title ?: ""
        share(context, title, title, "")
    }

    /**
     * The choice follows viewModel.isPlaying rather than asking the player, so the view model's
     * flag must track playback for the toggle to go the right way.
     */
    override fun playPause() {
        if (isCasting) {
            if (viewModel.isPlaying) readCastManager(castManager).pause() else readCastManager(castManager).play()
        } else {
            if (viewModel.isPlaying) readPlayer(playerState)?.pause() else readPlayer(playerState)?.play()
        }
    }
}

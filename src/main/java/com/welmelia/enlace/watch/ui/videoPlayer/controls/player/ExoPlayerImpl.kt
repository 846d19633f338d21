/*
 * Plays an HLS stream through a Media3 ExoPlayer inside a Compose screen and mirrors its state
 * into a media session and its notification. The composable wires player events into the view
 * model. It also starts a one-second poll that pushes elapsed time, subtitle text and periodic
 * data sends. Play, pause, seek and caption changes arrive through the Player interface, and
 * session state changes go through updatePlaybackState, which cast callbacks also feed. release
 * tears down the session, notification and player, then detaches the cast listener.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls.player

import android.content.Context
import android.support.v4.media.session.PlaybackStateCompat
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player as Media3Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.welmelia.enlace.R
import com.welmelia.enlace.common.media.NotificationWrapper
import com.welmelia.enlace.common.media.session.DataNotificationPlayer
import com.welmelia.enlace.common.media.session.MediaSessionManagerRepository
import com.welmelia.enlace.common.ui.common.TextH3
import com.welmelia.enlace.watch.ui.videoPlayer.VideoPlayerViewModel
import com.welmelia.enlace.watch.ui.videoPlayer.cast.CastManager
import com.welmelia.enlace.watch.ui.videoPlayer.cast.NotificationCastListener
import com.welmelia.enlace.watch.ui.videoPlayer.controls.OptionsPlayer
import com.welmelia.enlace.watch.ui.videoPlayer.controls.subtitle.Subtitle
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shares state with the composable through the view model: flags such as isPlaying gate the time
 * poll, and actionBack leaves the screen on end, on error or when media setup fails.
 */
class ExoPlayerImpl(
    context: Context,
    notificationWrapper: NotificationWrapper,
    private val castManager: CastManager,
    private val coroutine: CoroutineScope,
    internal val viewModel: VideoPlayerViewModel,
    internal val actionBack: () -> Unit,
) : MediaSessionManagerRepository(context, notificationWrapper), Player {

    /**
     * Built once per instance; Content only stops it on dispose, so release is what frees it.
     */
    internal val exoPlayer = ExoPlayer.Builder(context).build()
    /**
     * Caption options; when languages exist, index 0 always holds the disable option, because
     * later inserts go at index 1 or at the end.
     */
    private var subtitles = ArrayList<OptionsPlayer>()
    private var subtitle: Subtitle? = null
    /**
     * Holds the id of the selected option, not its list position; 0 means captions are off.
     */
    private var currentSubtitle: Int = 0
    /**
     * Millisecond position thresholds used by onTimeChanged; 0 means not armed, so the next call
     * only arms them.
     */
    private var timeToSendData = 0
    private var timeUpdateNotification = 0

    init {
        // Next and previous actions are turned off before any notification is built.
        showNextAction = false
        showPreviousAction = false

        mediaSession?.setCallback(MediaSessionCallback(this, castManager))

        // Sent before any media item is set, so the duration here is not the real one; the READY
        // handler republishes it.
        updateMediaData(
            DataNotificationPlayer(
                viewModel.data?.title ?: "", "", viewModel.data?.image ?: "", exoPlayer.duration
            )
        )

        // Remote playback reports through the same paths as local playback: cast position ticks
        // drive onTimeChanged, and cast pause and resume update the session state and
        // notification.
        castManager.setNotificationListener(object : NotificationCastListener {
            override fun onPositionUpdated(newPositionMs: Long) {
                onTimeChanged(newPositionMs)
            }

            override fun onPaused() {
                updatePlaybackState(PlayerState.PAUSED)
            }

            override fun onResumed() {
                updatePlaybackState(PlayerState.PLAYING)
                // Resetting to 0 makes the next position tick re-arm the send threshold instead of
                // sending at once.
                timeToSendData = 0
                mediaSession!!.setActive(true)
            }

        })
    }

    /**
     * Building from the session's previous state keeps any fields that updatePlaybackState does
     * not set; with no previous state a blank builder is used.
     */
    private fun getPlaybackStateBuilder(): PlaybackStateCompat.Builder {
        val controller = mediaSession!!.controller
        val previousState = controller.playbackState
        val newBuilder = if (previousState == null) {
            PlaybackStateCompat.Builder()
        } else {
            PlaybackStateCompat.Builder(previousState)
        }
        return newBuilder
    }

    internal var playerState: PlayerState? = null
    /**
     * Records the state, publishes actions, mapped state and current position to the session, then
     * rebuilds the notification with the same actions; the notification reads the position lazily
     * through the lambda.
     */
    internal fun updatePlaybackState(state: PlayerState) {
        playerState = state
        val playbackStateBuilder = getPlaybackStateBuilder()

        val actions = getCapabilities(state)
        playbackStateBuilder.setActions(actions)

        val androidState = when (state) {
            PlayerState.PLAYING -> PlaybackStateCompat.STATE_PLAYING
            PlayerState.PAUSED -> PlaybackStateCompat.STATE_PAUSED
            PlayerState.BUFFERING -> PlaybackStateCompat.STATE_BUFFERING
            // IDLE is reported as an error only after onPlayerError has set mReceivedError,
            // otherwise as a stop; any other state maps to STATE_NONE.
            PlayerState.IDLE -> if (mReceivedError) PlaybackStateCompat.STATE_ERROR else PlaybackStateCompat.STATE_STOPPED
            else -> PlaybackStateCompat.STATE_NONE
        }

        // Playback speed is always reported as 1.
        playbackStateBuilder.setState(androidState, exoPlayer.currentPosition, 1f)

        mediaSession!!.setPlaybackState(playbackStateBuilder.build())

        notificationWrapper.createNotification(context, mediaSession, actions) {
            (exoPlayer.currentPosition).toInt()
        }
    }

    @Composable
    override fun Content() {
        // Remembered across recompositions so the resume seek below runs once, not on every later
        // READY after buffering or seeking.
        var firstReadyEvent by remember { mutableStateOf(true) }
        var getCurrentTime by remember { mutableStateOf(true) }

        LaunchedEffect(viewModel.videoUrl) {
            exoPlayer.playWhenReady = true
            exoPlayer.addListener(object : Media3Player.Listener {

                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    when (playbackState) {
                        Media3Player.STATE_BUFFERING -> {
                            viewModel.bufferIndicator = true
                            updatePlaybackState(PlayerState.BUFFERING)
                        }
                        Media3Player.STATE_IDLE -> {
                            viewModel.bufferIndicator = false
                        }
                        Media3Player.STATE_READY -> {

                            // Republishes the last recorded state with a fresh position; while
                            // playerState is still null nothing is published.
                            playerState?.let { updatePlaybackState(it) }

                            if (firstReadyEvent) {
                                firstReadyEvent = false
                                // viewModel.currentTime is in seconds and its fraction is dropped
                                // before scaling, so 42.9 resumes at 42000 ms.
                                exoPlayer.seekTo(viewModel.currentTime.toLong() * 1000)
                            }

                            viewModel.loading = false
                            viewModel.isPlaying = true
                            viewModel.playingAd = false
                            viewModel.bufferIndicator = false
                            viewModel.shouldShowControls = true

                            // The duration is known once the player is READY, so the notification
                            // metadata is refreshed here.
                            updateMediaData(
                                DataNotificationPlayer(
                                    viewModel.data?.title ?: "",
                                    "",
                                    viewModel.data?.image ?: "",
                                    exoPlayer.duration
                                )
                            )
                        }
                        // Finished playback leaves the screen the same way an error does.
                        Media3Player.STATE_ENDED -> {
                            actionBack()
                        }
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    super.onPlayerError(error)
                    // Marks the error so a later IDLE state is published as STATE_ERROR rather
                    // than STATE_STOPPED.
                    mReceivedError = true
                    actionBack()
                }
            })

            if (viewModel.videoUrl.isNotEmpty()) {
                try {
                    val mediaItemBuilder =
                        MediaItem.Builder().setUri(viewModel.videoUrl).setMimeType(MimeTypes.APPLICATION_M3U8)
                    // Options are built only when the title has languages; otherwise captions
                    // stays empty.
                    if (viewModel.data?.languages != null && viewModel.data?.languages?.isNotEmpty() == true) {
                        var id = 0
                        subtitles.add(
                            OptionsPlayer(
                                id++,
                                context.getString(R.string.VideoPlayer_Label_subtitleDisable)
                            )
                        )

                        // Languages without a real subtitle URL are skipped; Spanish goes right after "disabled"
                        viewModel.data?.languages?.filter {
                            !it.languageURL.contains("https://no-url")
                        }?.forEach {
                            // Ids follow iteration order, but es-ES moves forward: languages en,
                            // es-ES, fr get ids 1, 2, 3, yet the list becomes disabled(0), es(2),
                            // en(1), fr(3), which is why captions are selected by id and not by
                            // index.
                            if (it.languageURL.contains("es-ES")) {
                                subtitles.add(1, OptionsPlayer(id++, it.language, it.languageURL))
                            } else {
                                subtitles.add(OptionsPlayer(id++, it.language, it.languageURL))
                            }
                        }
                    }

                    exoPlayer.setMediaItem(mediaItemBuilder.build())
                    exoPlayer.prepare()
                    exoPlayer.trackSelector

                } catch (e: Exception){
                    actionBack()
                }
            }
        }

        LaunchedEffect(Unit) {
            // Ticks once per second until the composable is disposed; while paused the body is
            // skipped but the loop keeps running.
            while (getCurrentTime) {
                if (viewModel.isPlaying) {
                    val currentTime = exoPlayer.currentPosition.toDouble() / 1000

                    // Skips the view model update until the player reports a positive duration, so
                    // progress is never computed against an unknown length.
                    if (exoPlayer.duration > 0) {
                        viewModel.updateTime(currentTime, exoPlayer.duration / 1000.0)
                    }

                    onTimeChanged(exoPlayer.currentPosition)

                    // A null result keeps the previous line on screen; the result is null while no
                    // subtitle is loaded.
                    val newText = subtitle?.searchSubtitles(currentTime)
                    if (newText != null) {
                        viewModel.currentTextSubtitle = newText
                    }

                }
                delay(1_000)
            }
        }

        Box(modifier = Modifier) {
            AndroidView(factory = { context ->
                PlayerView(context).apply {
                    player = exoPlayer
                    // The built-in Media3 controller is turned off, so none appears over the
                    // video.
                    useController = false
                    setControllerAutoShow(false)
                }
            }, modifier = Modifier.fillMaxSize())

            // Leaving composition stops the poll loop and halts playback but does not release the
            // player.
            DisposableEffect(Unit) {
                onDispose {
                    getCurrentTime = false
                    exoPlayer.stop()
                }
            }

            // Shows only while there is text, which includes the "..." placeholder set while a
            // subtitle file loads.
            if (viewModel.currentTextSubtitle.isNotEmpty()) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(horizontal = 50.dp)
                        .padding(bottom = 10.dp)
                        .background(Color.Black.copy(alpha = 0.6f))
                        .padding(horizontal = 5.dp)
                ) {
                    TextH3(viewModel.currentTextSubtitle)
                }
            }
        }
    }

    override fun play() {
        viewModel.isPlaying = true
        exoPlayer.play()
        updatePlaybackState(PlayerState.PLAYING)
        // Re-arms the send threshold as the cast resume path does, and marks the session active.
        timeToSendData = 0
        mediaSession!!.setActive(true)
    }

    override fun pause() {
        viewModel.isPlaying = false
        exoPlayer.pause()
        updatePlaybackState(PlayerState.PAUSED)
    }

    override fun stop() {
        exoPlayer.stop()
    }

    override fun seek(newTime: Double) {
        // newTime is in seconds and is truncated before scaling, so seek(12.7) goes to 12000 ms.
        exoPlayer.seekTo(newTime.toLong() * 1000)
    }

    override val captions: ArrayList<OptionsPlayer> get() {
        return subtitles
    }

    override var currentCaption: Int
        get() = currentSubtitle
        set(current) {
        currentSubtitle = current
        // Cleared first so the old line disappears even when the id matches no option; in that
        // case the previous Subtitle stays loaded.
        viewModel.currentTextSubtitle = ""

        if (currentSubtitle == 0) {
            subtitle = null
            viewModel.currentTextSubtitle = ""
        } else {
            val newSubtitle = subtitles.firstOrNull { it.id == currentSubtitle }
            if (newSubtitle != null) {
                // The file is fetched on the IO dispatcher; until the assignment lands, the poll
                // still sees the old or null subtitle while "..." is shown.
                coroutine.launch(Dispatchers.IO) {
                    subtitle = Subtitle(URL(newSubtitle.url!!))
                }
                viewModel.currentTextSubtitle = "..."
            }
        }
    }

    override fun release() {
        // Teardown order: base teardown first, then the session and its notification, then the
        // player.
        super.release()
        mediaSession!!.release()
        notificationWrapper.cancelNotification()
        exoPlayer.release()
        // A no-op listener replaces the active one, so later cast callbacks no longer reach the
        // released session or player.
        castManager.setNotificationListener(object : NotificationCastListener {
            override fun onPositionUpdated(newPositionMs: Long) {}

            override fun onPaused() {}

            override fun onResumed() {}
        })
    }

    /**
     * Positions are in milliseconds with a 10 ms step, so at the one-second poll every call after
     * the first passes. Trace: a first call at 5000 sets timeUpdateNotification to 5001 and
     * timeToSendData to 5010. A call at 6000 then refreshes a PLAYING state, sets
     * timeUpdateNotification to 6001, sends data and moves timeToSendData to 6010.
     */
    private fun onTimeChanged(currentTimeMillis: Long) {
        if (timeUpdateNotification == 0) {
            timeUpdateNotification = currentTimeMillis.toInt() + 1
        } else {
            // Compares against timeToSendData before the block below advances it, so the state
            // refresh and the data send fire on the same calls.
            if (currentTimeMillis.toInt() >= timeToSendData) {
                if (playerState == PlayerState.PLAYING) {
                    updatePlaybackState(PlayerState.PLAYING)
                }
                timeUpdateNotification = currentTimeMillis.toInt() + 1
            }
        }

        if (timeToSendData == 0) {
            timeToSendData = currentTimeMillis.toInt() + 10
        } else {
            if (currentTimeMillis.toInt() >= timeToSendData) {
                viewModel.sendDataVideo()
                timeToSendData = currentTimeMillis.toInt() + 10
            }
        }
    }
}

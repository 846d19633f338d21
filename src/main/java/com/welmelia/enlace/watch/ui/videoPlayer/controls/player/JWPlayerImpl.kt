/*
 * Wraps a JWPlayer view behind the Player interface and drives it from a Compose screen. The view
 * and its player are built once at construction, forced into fullscreen with a handler that
 * ignores fullscreen callbacks, and every playback and caption member delegates to that player.
 * Content builds a one-item playlist from the view model's URL, metadata, start time and caption
 * tracks. It then registers listeners that write playback, buffering, ad and control-visibility
 * flags back into the view model, and sets the player up. Only after setup is the view shown, and
 * the player is stopped when that view leaves composition; completion or an error calls
 * actionBack.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls.player

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import com.jwplayer.pub.api.JWPlayer
import com.jwplayer.pub.api.configuration.PlayerConfig
import com.jwplayer.pub.api.configuration.UiConfig
import com.jwplayer.pub.api.events.BufferReason
import com.jwplayer.pub.api.events.EventType
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents.OnBufferChangeListener
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents.OnBufferListener
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents.OnCompleteListener
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents.OnErrorListener
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents.OnFirstFrameListener
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents.OnPauseListener
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents.OnPlayListener
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents.OnTimeListener
import com.jwplayer.pub.api.fullscreen.FullscreenHandler
import com.jwplayer.pub.api.media.captions.Caption
import com.jwplayer.pub.api.media.captions.CaptionType
import com.jwplayer.pub.api.media.playlists.PlaylistItem
import com.jwplayer.pub.view.JWPlayerView
import com.welmelia.enlace.R
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import com.welmelia.enlace.shared.watch.domain.model.response.Language
import com.welmelia.enlace.watch.ui.videoPlayer.VideoPlayerViewModel
import com.welmelia.enlace.watch.ui.videoPlayer.cast.CastManager
import com.welmelia.enlace.watch.ui.videoPlayer.cast.CastState
import com.welmelia.enlace.watch.ui.videoPlayer.controls.OptionsPlayer

class JWPlayerImpl(
    lifecycleOwner: LifecycleOwner,
    private val context: Context,
    private val castManager: CastManager,
    private val viewModel: VideoPlayerViewModel,
    private val actionBack: () -> Unit,
) : Player {
    /**
     * Obtained in init from playerView with the same lifecycle owner used to configure it below.
     */
    val player: JWPlayer
    private val playerView = JWPlayerView(context).also {
        it.keepScreenOn = true
        // Both values are MATCH_PARENT, so the player fills its container.
        it.layoutParams = FrameLayout.LayoutParams(-1, -1)
        it.getPlayer(lifecycleOwner).setFullscreen(true, false)
        // Every callback is empty, so fullscreen requests from the player leave the layout as
        // Compose arranged it.
        it.getPlayer(lifecycleOwner).fullscreenHandler = object : FullscreenHandler {
            override fun onFullscreenRequested() {
                // Not needed
            }

            override fun onFullscreenExitRequested() {
                // Not needed
            }

            override fun updateLayoutParams(layoutParams: ViewGroup.LayoutParams?) {
                // Not needed
            }

            override fun setUseFullscreenLayoutFlags(flags: Boolean) {
                // Not needed
            }

            override fun onAllowRotationChanged(allowRotation: Boolean) {
                // not needed
            }
        }
    }

    init {
        player = playerView.getPlayer(lifecycleOwner)
    }

    @Suppress("LongMethod")
    @Composable
    override fun Content() {
        // Stays true until setup finishes, which keeps the view out of composition before
        // listeners and config are in place.
        var isLoadingPlayer by remember { mutableStateOf(true) }

        // Keyed on Unit, so setup runs once while Content stays in composition; the buffer
        // indicator shows during setup and is cleared at the end.
        LaunchedEffect(Unit) {
            viewModel.bufferIndicator = true
            val playListBuilder = PlaylistItem.Builder()
                .file(viewModel.videoUrl)
                .title(viewModel.data?.title ?: "")
                .image(viewModel.data?.image ?: "")
                .startTime(viewModel.currentTime)
            // Null when there are no usable languages, and then the item gets no tracks.
            loadCaptionTracks(viewModel.data?.languages)?.let {
                playListBuilder.tracks(it)
            }
            val playList = listOf(playListBuilder.build())
            val uiConfig = UiConfig.Builder()
                .hideAllControls()
                .build()
            val playerConfigBuilder = PlayerConfig.Builder()
                .playlist(playList)
                .uiConfig(uiConfig)
                .autostart(true)

            // Null time events are ignored; otherwise position and duration are forwarded on each
            // tick.
            val onTimeListener = OnTimeListener { pTime ->
                pTime?.let {
                    viewModel.updateTime(it.position, it.duration)
                }
            }

            val onPauseListener = OnPauseListener {
                viewModel.isPlaying = false
            }

            // A pending lastTime is applied once and then reset, so later play events don't seek
            // again; lastTime 42.5 seeks to 42.5 and becomes 0.0.
            val onPlayListener = OnPlayListener {
                viewModel.loading = false
                viewModel.isPlaying = true
                viewModel.bufferIndicator = false
                viewModel.playingAd = false
                if (viewModel.shouldShowControlsAfterBuffering) {
                    viewModel.shouldShowControlsAfterBuffering = false
                    viewModel.shouldShowControls = true
                }
                if (viewModel.lastTime > 0) {
                    player.seek(viewModel.lastTime)
                    viewModel.lastTime = 0.0
                }
            }

            val onAdPlayListener = AdvertisingEvents.OnAdPlayListener {
                viewModel.playingAd = true
                viewModel.bufferIndicator = false
            }

            val onCompleteListener = OnCompleteListener {
                actionBack()
            }

            val onAdBreakEndListener = AdvertisingEvents.OnAdBreakEndListener {
                viewModel.bufferIndicator = false
            }

            // Logs both the message and the exception, then leaves the player screen.
            val onErrorListener = OnErrorListener {
                viewModel.firebaseService.logException(
                    Exception("JWPlayer onError - message: ${it.message} -  exception: ${it.exception}"),
                    IdError.VideoPlayerErrorJWPlayer,
                )
                actionBack()
            }

            // If a cast session is connected when the first frame renders, local playback pauses
            // right away.
            val onFirstFrameListener = OnFirstFrameListener {
                viewModel.bufferIndicator = false
                viewModel.playingAd = false
                viewModel.shouldShowControls = true
                if (castManager.castState == CastState.CONNECTED) {
                    player.pause()
                }
            }

            val onBufferChangeListener = OnBufferChangeListener {
                it?.let {
                    viewModel.bufferPercent = it.bufferPercent
                }
            }

            // Loading-buffer events while playing set playingAd and hide controls; the play,
            // first-frame and ad-break-end handlers clear those flags again.
            val onBufferListener = OnBufferListener {
                it?.let {
                    if (viewModel.isPlaying && it.bufferReason == BufferReason.LOADING) {
                        viewModel.playingAd = true
                        viewModel.shouldShowControls = false
                        viewModel.bufferIndicator = true
                    }
                }
            }

            // Pairs each listener with its event type so one loop can register them all.
            val listeners: List<JWPlayerListener> = listOf(
                JWPlayerListener(onTimeListener, EventType.TIME),
                JWPlayerListener(onPauseListener, EventType.PAUSE),
                JWPlayerListener(onPlayListener, EventType.PLAY),
                JWPlayerListener(onAdPlayListener, EventType.AD_PLAY),
                JWPlayerListener(onAdBreakEndListener, EventType.AD_BREAK_END),
                JWPlayerListener(onErrorListener, EventType.ERROR),
                JWPlayerListener(onBufferChangeListener, EventType.BUFFER_CHANGE),
                JWPlayerListener(onFirstFrameListener, EventType.FIRST_FRAME),
                JWPlayerListener(onCompleteListener, EventType.COMPLETE),
                JWPlayerListener(onBufferListener, EventType.BUFFER),
            )

            // Listeners are added before setup, which autostarts playback, so events from the
            // start of playback reach them.
            listeners.forEach { player.addListener(it.eventType, it.listener) }
            player.setup(playerConfigBuilder.build())

            isLoadingPlayer = false
            viewModel.bufferIndicator = false
        }

        // The factory returns the view created at construction, so the same view and player are
        // reused instead of being rebuilt.
        if (!isLoadingPlayer) {
            AndroidView(
                factory = {
                    playerView
                },
            )

            // Stops playback when the view leaves composition.
            DisposableEffect(Unit) {
                onDispose {
                    player.stop()
                }
            }
        }
    }

    override fun play() = player.play()

    override fun pause() = player.pause()

    override fun stop() = player.stop()

    override fun seek(newTime: Double) = player.seek(newTime)

    /**
     * Rebuilt on each read, using the index into captionsList as the option id, which matches the
     * index currentCaption takes. Files are compared in lowercase: one containing "off" becomes
     * the disable entry, and other files are listed only if they contain "http". Entries with a
     * null file are skipped.
     */
    override val captions: ArrayList<OptionsPlayer> get() {
        val listCaptions = ArrayList<OptionsPlayer>()
        (0 until player.captionsList.size).forEach { pIndex ->
            player.captionsList[pIndex].file?.lowercase()
                ?.let {
                    if (it.contains("off")) {
                        listCaptions.add(
                            OptionsPlayer(
                                id = pIndex,
                                label = context.getString(R.string.VideoPlayer_Label_subtitleDisable),
                            ),
                        )
                        return@forEach
                    }
                }

            player.captionsList[pIndex].file?.lowercase()
                ?.let {
                    if (it.contains("http")) {
                        listCaptions.add(
                            OptionsPlayer(
                                id = pIndex,
                                label = player.captionsList[pIndex].label ?: "",
                            ),
                        )
                    }
                }
        }
        return listCaptions
    }

    /**
     * Reads and writes the player's caption index directly, so values come from the ids in
     * captions.
     */
    override var currentCaption: Int
        get() = player.currentCaptions
        set(value) {
            player.currentCaptions = value
        }

    private fun loadCaptionTracks(subtitles: List<Language>?): List<Caption>? {
        if (subtitles.isNullOrEmpty()) return null
        val captions = ArrayList<Caption>()
        subtitles.forEach {
            if (!it.languageURL.contains("https://no-url")) {
                // Spanish captions are placed first
                if (it.languageURL.contains("es-ES")) {
                    val caption = Caption.Builder()
                        .file(it.languageURL)
                        .label(it.language)
                        .kind(CaptionType.CAPTIONS)
                        .build()
                    captions.add(0, caption)
                } else {
                    val caption = Caption.Builder()
                        .file(it.languageURL)
                        .label(it.language)
                        .kind(CaptionType.CAPTIONS)
                        .build()
                    captions.add(caption)
                }
            }
        }
        return captions
    }
}

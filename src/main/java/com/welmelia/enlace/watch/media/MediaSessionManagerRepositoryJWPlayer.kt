/*
 * Mirrors JW Player and cast playback into an Android media session and its notification. The
 * constructor sets the initial metadata, installs a cast listener and registers this object for
 * thirteen JW Player event types. Play, pause, buffer and time events flow into
 * updatePlaybackState, which rebuilds the session state from the previous one and recreates the
 * notification. Playlist and first-frame events refresh the metadata, and ad events toggle the
 * session flags. Position updates from both sources pass through onTimeChanged, which refreshes
 * the notification about once per second and calls sendDataVideo about every ten seconds. release
 * undoes the registrations and must be called when the player is torn down.
 */
package com.welmelia.enlace.watch.media

import android.content.Context
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import com.jwplayer.pub.api.JWPlayer
import com.jwplayer.pub.api.events.AdCompleteEvent
import com.jwplayer.pub.api.events.AdErrorEvent
import com.jwplayer.pub.api.events.AdPlayEvent
import com.jwplayer.pub.api.events.AdSkippedEvent
import com.jwplayer.pub.api.events.BufferEvent
import com.jwplayer.pub.api.events.ErrorEvent
import com.jwplayer.pub.api.events.EventType
import com.jwplayer.pub.api.events.FirstFrameEvent
import com.jwplayer.pub.api.events.PauseEvent
import com.jwplayer.pub.api.events.PlayEvent
import com.jwplayer.pub.api.events.PlaylistCompleteEvent
import com.jwplayer.pub.api.events.PlaylistEvent
import com.jwplayer.pub.api.events.PlaylistItemEvent
import com.jwplayer.pub.api.events.TimeEvent
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents
import com.jwplayer.pub.api.media.playlists.PlaylistItem
import com.welmelia.enlace.common.media.NotificationWrapper
import com.welmelia.enlace.common.media.session.DataNotificationPlayer
import com.welmelia.enlace.common.media.session.MediaSessionManagerRepository
import com.welmelia.enlace.watch.ui.videoPlayer.VideoPlayerViewModel
import com.welmelia.enlace.watch.ui.videoPlayer.cast.CastManager
import com.welmelia.enlace.watch.ui.videoPlayer.cast.NotificationCastListener
import com.welmelia.enlace.watch.ui.videoPlayer.controls.player.PlayerState

class MediaSessionManagerRepositoryJWPlayer(
    context: Context,
    notificationWrapper: NotificationWrapper,
    private val jwPlayer: JWPlayer,
    private val viewModel: VideoPlayerViewModel,
    private val castManager: CastManager
): MediaSessionManagerRepository(context, notificationWrapper),
    VideoPlayerEvents.OnPlayListener,
    VideoPlayerEvents.OnPauseListener,
    VideoPlayerEvents.OnBufferListener,
    VideoPlayerEvents.OnErrorListener,
    VideoPlayerEvents.OnPlaylistListener,
    VideoPlayerEvents.OnPlaylistItemListener,
    VideoPlayerEvents.OnPlaylistCompleteListener,
    VideoPlayerEvents.OnFirstFrameListener,
    VideoPlayerEvents.OnTimeListener,
    AdvertisingEvents.OnAdPlayListener,
    AdvertisingEvents.OnAdErrorListener,
    AdvertisingEvents.OnAdSkippedListener,
    AdvertisingEvents.OnAdCompleteListener {

    /**
     * Last state passed to updatePlaybackState; onFirstFrame republishes it, and onTimeChanged
     * only refreshes while it is PLAYING.
     */
    private var playerState: PlayerState? = null
    private var mPlaylist: List<PlaylistItem>? = null
    private var mPlaylistIndex = 0
    /**
     * Position in seconds at which sendDataVideo next fires; 0 means unarmed, and the next
     * position update arms it at position plus 10.
     */
    private var timeToSendData = 0
    /**
     * Position in seconds at which the notification is next refreshed; 0 means unarmed, and the
     * next update arms it at position plus 1.
     */
    private var timeUpdateNotification = 0
    /**
     * Latest playback position in whole seconds, multiplied by 1000 wherever the session or
     * notification needs milliseconds.
     */
    private var currentTime: Long = 0L

    init {
        showNextAction = false
        showPreviousAction = false
        // mediaSession comes from the base class and is nullable here, so the callback is only
        // attached if a session exists.
        mediaSession?.setCallback(MediaSessionCallbackJw(jwPlayer, castManager))
        // Duration is in seconds and is truncated before scaling, so 120.7 s becomes 120000 ms.
        updateMediaData(
            DataNotificationPlayer(
                title = jwPlayer.playlistItem.title ?: "",
                artist = jwPlayer.playlistItem.description ?: "",
                urlImage = jwPlayer.playlistItem.mImage,
                duration = jwPlayer.duration.toLong() * 1000
            )
        )

        // Cast position updates go through the same throttling as local time events. onResumed
        // resets timeToSendData so the ten-second timer re-arms from the next cast position.
        castManager.setNotificationListener(
            object : NotificationCastListener {
                override fun onPositionUpdated(position: Long) {
                    onTimeChanged(position)
                }

                override fun onPaused() {
                    updatePlaybackState(PlayerState.PAUSED)
                }

                override fun onResumed() {
                    updatePlaybackState(PlayerState.PLAYING)
                    timeToSendData = 0
                    mediaSession!!.isActive = true
                }
            }
        )

        jwPlayer.run {
            addListener(EventType.PLAY, this@MediaSessionManagerRepositoryJWPlayer)
            addListener(EventType.PAUSE, this@MediaSessionManagerRepositoryJWPlayer)
            addListener(EventType.BUFFER, this@MediaSessionManagerRepositoryJWPlayer)
            addListener(EventType.ERROR, this@MediaSessionManagerRepositoryJWPlayer)
            addListener(EventType.PLAYLIST, this@MediaSessionManagerRepositoryJWPlayer)
            addListener(EventType.PLAYLIST_ITEM, this@MediaSessionManagerRepositoryJWPlayer)
            addListener(EventType.PLAYLIST_COMPLETE, this@MediaSessionManagerRepositoryJWPlayer)
            addListener(EventType.AD_PLAY, this@MediaSessionManagerRepositoryJWPlayer)
            addListener(EventType.AD_ERROR, this@MediaSessionManagerRepositoryJWPlayer)
            addListener(EventType.AD_SKIPPED, this@MediaSessionManagerRepositoryJWPlayer)
            addListener(EventType.AD_COMPLETE, this@MediaSessionManagerRepositoryJWPlayer)
            addListener(EventType.FIRST_FRAME, this@MediaSessionManagerRepositoryJWPlayer)
            addListener(EventType.TIME, this@MediaSessionManagerRepositoryJWPlayer)
            // Lets audio keep playing when the app goes to the background, so the session and
            // notification stay meaningful there.
            allowBackgroundAudio(true)
        }
    }

    /**
     * Starting from the current state keeps any fields not set in updatePlaybackState; a fresh
     * builder is used only before any state has been published.
     */
    private fun getPlaybackStateBuilder(): PlaybackStateCompat.Builder {
        val currentStatePlayback = mediaSession!!.controller.playbackState
        return if (currentStatePlayback == null) {
            PlaybackStateCompat.Builder()
        } else {
            PlaybackStateCompat.Builder(currentStatePlayback)
        }
    }

    /**
     * Records the state, derives the allowed actions from it, publishes the state to the session
     * and rebuilds the notification with those same actions.
     */
    private fun updatePlaybackState(playerState: PlayerState) {
        this.playerState = playerState
        val stateBuilder = getPlaybackStateBuilder()
        val currentActions = getCapabilities(playerState)
        stateBuilder.setActions(currentActions)
        val currentState = when (playerState) {
            PlayerState.PLAYING -> PlaybackStateCompat.STATE_PLAYING
            PlayerState.PAUSED -> PlaybackStateCompat.STATE_PAUSED
            PlayerState.BUFFERING -> PlaybackStateCompat.STATE_BUFFERING
            // IDLE is reported as an error once onError has set mReceivedError, and otherwise as
            // stopped.
            PlayerState.IDLE -> {
                if (mReceivedError) PlaybackStateCompat.STATE_ERROR else PlaybackStateCompat.STATE_STOPPED
            }
            else -> PlaybackStateCompat.STATE_NONE
        }
        // The position is sent in milliseconds; for example, currentTime 42 gives 42000 at rate
        // 1.0.
        stateBuilder.setState(
            currentState,
            (currentTime * 1000),
            PLAYBACK_RATE
        )

        mediaSession!!.setPlaybackState(stateBuilder.build())
        // The elapsed-time lambda reads currentTime when the notification asks for it, not when it
        // is built, so it returns Int milliseconds of the latest position.
        notificationWrapper.createNotification(
            context,
            mediaSession,
            currentActions,
            getElapsedTime = {
                (currentTime.toInt() * 1000)
            }
        )
    }

    /**
     * Order matters: the session is released and the player stopped before the listeners are
     * detached. The cast listener is then replaced with no-ops so later cast callbacks no longer
     * reach the released session through mediaSession!!.
     */
    @Override
    override fun release() {
        super.release()
        mediaSession!!.run {
            release()
        }
        jwPlayer.run {
            stop()
            removeListener(EventType.PLAY, this@MediaSessionManagerRepositoryJWPlayer)
            removeListener(EventType.PAUSE, this@MediaSessionManagerRepositoryJWPlayer)
            removeListener(EventType.BUFFER, this@MediaSessionManagerRepositoryJWPlayer)
            removeListener(EventType.ERROR, this@MediaSessionManagerRepositoryJWPlayer)
            removeListener(EventType.PLAYLIST, this@MediaSessionManagerRepositoryJWPlayer)
            removeListener(EventType.PLAYLIST_ITEM, this@MediaSessionManagerRepositoryJWPlayer)
            removeListener(EventType.PLAYLIST_COMPLETE, this@MediaSessionManagerRepositoryJWPlayer)
            removeListener(EventType.AD_PLAY, this@MediaSessionManagerRepositoryJWPlayer)
            removeListener(EventType.AD_ERROR, this@MediaSessionManagerRepositoryJWPlayer)
            removeListener(EventType.AD_SKIPPED, this@MediaSessionManagerRepositoryJWPlayer)
            removeListener(EventType.AD_COMPLETE, this@MediaSessionManagerRepositoryJWPlayer)
            removeListener(EventType.FIRST_FRAME, this@MediaSessionManagerRepositoryJWPlayer)
            removeListener(EventType.TIME, this@MediaSessionManagerRepositoryJWPlayer)
            closeRelatedOverlay()
        }
        notificationWrapper.run {
            cancelNotification()
        }
        castManager.setNotificationListener(
            object : NotificationCastListener {
                override fun onPositionUpdated(position: Long) {}

                override fun onPaused() {}

                override fun onResumed() {}
            }
        )
    }

    @Override
    override fun onError(errorEvent: ErrorEvent) {
        // Only sets the flag; it takes effect the next time an IDLE state is published.
        mReceivedError = true
    }

    @Override
    override fun onAdComplete(adCompleteEvent: AdCompleteEvent) {
        // Restores media-button and transport-control handling that onAdPlay cleared.
        mediaSession!!.run {
            setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
        }
    }

    @Override
    override fun onAdSkipped(adSkippedEvent: AdSkippedEvent) {
        mediaSession!!.run {
            setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
        }
    }

    @Override
    override fun onAdPlay(adPlayEvent: AdPlayEvent) {
        // Clearing all flags while an ad plays withdraws media-button and transport-control
        // handling. Completion, skip and ad error each restore them.
        mediaSession!!.run {
            setFlags(0)
        }
    }

    @Override
    override fun onAdError(adErrorEvent: AdErrorEvent) {
        mediaSession!!.run {
            setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
        }
    }

    @Override
    override fun onBuffer(bufferEvent: BufferEvent) {
        updatePlaybackState(PlayerState.BUFFERING)
    }

    @Override
    override fun onPause(pauseEvent: PauseEvent) {
        updatePlaybackState(PlayerState.PAUSED)
    }

    @Override
    override fun onPlay(playEvent: PlayEvent) {
        updatePlaybackState(PlayerState.PLAYING)
        // Resetting the timer makes the next position update arm sendDataVideo ten seconds after
        // resuming, rather than firing at a stale threshold.
        timeToSendData = 0
        mediaSession!!.run {
            setActive(true)
        }
    }

    @Override
    override fun onPlaylistComplete(playlistCompleteEvent: PlaylistCompleteEvent) {
        // Deactivates the session and clears the playlist index and the send timer, so the next
        // play starts counting afresh.
        mediaSession!!.run {
            setActive(false)
        }
        mPlaylistIndex = 0
        timeToSendData = 0
    }

    @Override
    override fun onPlaylist(playlistEvent: PlaylistEvent) {
        mPlaylist = playlistEvent.playlist
    }

    @Override
    override fun onPlaylistItem(playlistItemEvent: PlaylistItemEvent?) {
        // A null event yields index 0 with empty title, artist and image and a zero duration. Any
        // exception while building the metadata is discarded, leaving the previous metadata in
        // place.
        try {
            mPlaylistIndex = playlistItemEvent?.index ?: 0
            val playlistItem = playlistItemEvent?.playlistItem
            updateMediaData(
                DataNotificationPlayer(
                    title = playlistItem?.title ?: "",
                    artist = playlistItem?.description ?: "",
                    urlImage = playlistItem?.image ?: "",
                    duration = (playlistItem?.duration?.toLong() ?: 0) * 1000
                )
            )
        } catch (ex: Exception) {

        }
    }

    @Override
    override fun onFirstFrame(firstFrameEvent: FirstFrameEvent?) {
        // The player's duration is read at the first frame. The last state is then republished so
        // the notification is rebuilt with the new metadata.
        if (firstFrameEvent != null) {
            updateMediaData(
                DataNotificationPlayer(
                    title = jwPlayer.playlistItem.title ?: "",
                    artist = jwPlayer.playlistItem.description ?: "",
                    urlImage = jwPlayer.playlistItem.mImage,
                    duration = firstFrameEvent.player.duration.toLong() * 1000
                )
            )
            if (playerState != null) {
                updatePlaybackState(playerState!!)
            }
        }
    }

    @Override
    override fun onTime(timeEvent: TimeEvent?) {
        // Positions are truncated to whole seconds, so 12.9 becomes 12. A null event resets
        // currentTime to 0 without running the throttling.
        currentTime = timeEvent?.position?.toLong() ?: 0
        timeEvent?.let { event ->
            onTimeChanged(event.position.toLong())
        }
    }

    /**
     * Worked example: the first update at 5 s arms the notification refresh at 6 and the data send
     * at 15. At 6 s the notification is refreshed if playing, and the next refresh is set to 7. At
     * 15 s sendDataVideo runs, and the next send is set to 25.
     */
    private fun onTimeChanged(position: Long) {
        currentTime = position
        if (timeUpdateNotification == 0) timeUpdateNotification = (position.toInt() + 1)
        else if (position.toInt() >= timeUpdateNotification) {
            // Only republishes while playing, so a paused or buffering state is not overwritten by
            // a time tick.
            if (playerState == PlayerState.PLAYING) updatePlaybackState(PlayerState.PLAYING)
            timeUpdateNotification = (position.toInt() + 1)
        }
        if (timeToSendData == 0) timeToSendData = (position.toInt() + 10)
        else if (position.toInt() >= timeToSendData) {
            viewModel.sendDataVideo()
            timeToSendData = (position.toInt() + 10)
        }
    }

    companion object {
        /**
         * Reported with every state so controllers advance the displayed position at normal speed
         * between updates.
         */
        private const val PLAYBACK_RATE = 1.0f
    }

}

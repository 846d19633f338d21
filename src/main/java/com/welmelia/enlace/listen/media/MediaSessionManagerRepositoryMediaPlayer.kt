/*
 * Plays a podcast's episodes through one Android MediaPlayer and mirrors its state into a media
 * session, its notification and the shared PodcastViewModel. Transport requests from the session
 * callback, from seekTo and from player events all go through changeStatusPlayer, which pauses,
 * reloads or starts the player and updates the view model flags. Switching episodes goes through
 * setupMediaPlayer, which loads the selected item's URL and prepares it asynchronously. onPrepared
 * then restores the heard position and may autoplay. While playing, a background loop republishes
 * the playback state each second until the status leaves IsPlaying.
 */
package com.welmelia.enlace.listen.media

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.support.v4.media.session.PlaybackStateCompat
import com.welmelia.enlace.common.media.NotificationWrapper
import com.welmelia.enlace.common.media.session.DataNotificationPlayer
import com.welmelia.enlace.common.media.session.MediaSessionManagerRepository
import com.welmelia.enlace.listen.ui.podcast.PodcastViewModel
import com.welmelia.enlace.watch.ui.videoPlayer.controls.player.PlayerState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MediaSessionManagerRepositoryMediaPlayer(
    context: Context,
    notificationWrapper: NotificationWrapper,
    private val viewModel: PodcastViewModel
) : MediaSessionManagerRepository(context, notificationWrapper),
    MediaPlayer.OnErrorListener,
    MediaPlayer.OnCompletionListener,
    MediaPlayer.OnBufferingUpdateListener,
    MediaPlayer.OnPreparedListener {

    companion object {
        /**
         * Speed reported to the media session with every state update; the player's own speed is
         * not changed here.
         */
        private const val PLAYBACK_RATE = 1.0f
    }

    private val mediaPlayer: MediaPlayer = MediaPlayer()
    /**
     * Set while a progress loop from updateProgressNotification runs, so starting playback again
     * does not launch a second loop.
     */
    private var executeUpdateProgress = false
    /**
     * Last requested status; the progress loop keeps running only while this is IsPlaying, and
     * release resets it so the loop stops.
     */
    private var statusPlayer: StatusMediaPlayer = StatusMediaPlayer.IsPaused
    /**
     * True from prepareAsync until onPrepared or onError; during that window changeStatusPlayer
     * drops every request except ChangeEpisode.
     */
    private var isLoadingPlayer = true

    init {
        // Copied before the first state update so the notification's next and previous actions
        // match the view model; updatePlaybackState refreshes both on every update.
        showNextAction = viewModel.enabledNextEpisodeButton
        showPreviousAction = viewModel.enablePreviousEpisodeButton
        // The callback stores the status before calling changeStatusPlayer, so statusPlayer
        // changes even when a request is then ignored during loading.
        mediaSession?.setCallback(
            MediaSessionCallback(mediaPlayer) { status ->
                statusPlayer = status
                changeStatusPlayer(status)
            })

        // Loads the selected episode at construction, then publishes its title, podcast name,
        // artwork and duration.
        setupMediaPlayer()
        updateMediaDataAndMediaPlayer()
    }

    override fun getCurrentPosition(): Int {
        return mediaPlayer.currentPosition
    }

    /**
     * Takes seconds and seeks in milliseconds: with a 300000 ms track, seekTo(120) seeks to
     * 120000, while seekTo(300) or more jumps to the end, sets the view model time to 300 and
     * advances to the next episode.
     */
    fun seekTo(seconds: Int) {
        // Integer division truncates, so with a 299500 ms track, 299 is the last second that still
        // seeks normally.
        if (seconds < mediaPlayer.duration / 1000) {
            mediaPlayer.seekTo(seconds * 1000)
        } else {
            mediaPlayer.seekTo(mediaPlayer.duration)
            viewModel.currentTimePlayerSeconds = mediaPlayer.duration / 1000
            changeStatusPlayer(StatusMediaPlayer.NextEpisode)
        }
    }

    fun changeStatusPlayer(status: StatusMediaPlayer) {
        // Ignore status changes until the player has been prepared; a newly selected episode,
        // already chosen in the view model, is loaded at once.
        if (isLoadingPlayer && status != StatusMediaPlayer.ChangeEpisode) {
            return
        }
        statusPlayer = status
        when (status) {
            StatusMediaPlayer.IsPlaying -> {
                mediaPlayer.start()
                viewModel.isLoading = false
                viewModel.isPlaying = true
                viewModel.getCurrentTimePlayer = true
                updatePlaybackState(PlayerState.PLAYING)
                if (!executeUpdateProgress) {
                    executeUpdateProgress = true
                    updateProgressNotification().start()
                }
            }

            StatusMediaPlayer.IsPaused -> {
                try {
                    // MediaPlayer.pause throws IllegalStateException in states where pausing is
                    // not allowed; swallowing it lets the view model and session still move to
                    // paused.
                    mediaPlayer.pause()
                } catch (e: Exception) {
                }
                viewModel.isPlaying = false
                viewModel.getCurrentTimePlayer = false
                updatePlaybackState(PlayerState.PAUSED)
            }

            // Reloads the current episode's source without changing the view model flags or the
            // session state.
            StatusMediaPlayer.Stopped -> {
                try {
                    mediaPlayer.pause()
                } catch (e: Exception) {
                }
                try {
                    setupMediaPlayer()
                } catch (e: Exception) {
                }
            }


            StatusMediaPlayer.PreviousEpisode -> {
                try {
                    mediaPlayer.pause()
                } catch (e: Exception) {
                }
                // Send Audio time
                viewModel.sendHeard()

                viewModel.getCurrentTimePlayer = false
                viewModel.autoPlay = true //Initiate media player automatically.
                viewModel.isPlaying = false
                viewModel.isLoading = true
                updatePlaybackState(PlayerState.PAUSED)
                viewModel.previousEpisode()
                setupMediaPlayer()
                updateMediaDataAndMediaPlayer()
            }

            StatusMediaPlayer.NextEpisode -> {

                try {
                    mediaPlayer.pause()
                } catch (e: Exception) {
                }
                // Send Audio time
                viewModel.sendHeard()

                viewModel.autoPlay = true //Initiate media player automatically.
                viewModel.getCurrentTimePlayer = false
                viewModel.isPlaying = false
                viewModel.isLoading = true
                updatePlaybackState(PlayerState.PAUSED)
                viewModel.nextEpisode()
                setupMediaPlayer()
                updateMediaDataAndMediaPlayer()
            }

            // The caller has already changed the selection, and no heard time is sent here.
            StatusMediaPlayer.ChangeEpisode -> {
                try {
                    mediaPlayer.pause()
                } catch (e: Exception) {
                }
                viewModel.autoPlay = true //Initiate media player automatically.
                viewModel.getCurrentTimePlayer = false
                viewModel.isPlaying = false
                updatePlaybackState(PlayerState.PAUSED)
                setupMediaPlayer()
                updateMediaDataAndMediaPlayer()
            }

            StatusMediaPlayer.IsBuffering -> {
                // Only flags loading; the player and session are left unchanged.
                viewModel.isLoading = true
            }
        }
    }


    private fun setupMediaPlayer() {
        try {
            // stop throws in idle or error states; reset then returns the player to idle, so
            // setDataSource is allowed.
            mediaPlayer.stop()
        } catch (e: Exception) {
        }
        mediaPlayer.reset()
        mediaPlayer.setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build()
        )

        mediaPlayer.setOnErrorListener(this)
        mediaPlayer.setOnCompletionListener(this)
        mediaPlayer.setOnPreparedListener(this)

        mediaPlayer.setDataSource(viewModel.selectedPodcastItem?.url)
        // Raised only after the data source is set, just before asynchronous preparation.
        isLoadingPlayer = true
        mediaPlayer.prepareAsync()
    }

    private fun updateMediaDataAndMediaPlayer() {
        // Empty strings fill in for a missing title or artwork; the duration goes from seconds to
        // milliseconds after truncation, e.g. 90.5 becomes 90 and then 90000.
        updateMediaData(
            DataNotificationPlayer(
                viewModel.selectedPodcastItem?.title ?: "",
                viewModel.dataPodcast?.title ?: "",
                viewModel.dataPodcast?.urlImage ?: "",
                viewModel.durationSeconds.toLong() * 1000
            )
        )
    }

    override fun release() {
        try {
            // Setting IsPaused ends any running progress loop at its next check.
            statusPlayer = StatusMediaPlayer.IsPaused
            viewModel.isPlaying = false
            viewModel.getCurrentTimePlayer = false
            updateProgressNotification().cancel()
        } catch (e: Exception) {
        }
        // The base class is released before the player.
        super.release()
        mediaPlayer.release()

    }

    private fun getPlaybackStateBuilder(): PlaybackStateCompat.Builder {
        // Starts from the session's current state so fields not set below carry over; before the
        // first update the state is null and a fresh builder is used.
        val playbackState = mediaSession!!.controller.playbackState

        return if (playbackState == null) {
            PlaybackStateCompat.Builder()
        } else {
            PlaybackStateCompat.Builder(playbackState)
        }
    }

    /**
     * Publishes the state, allowed actions and position to the session, then rebuilds the
     * notification with the same capabilities.
     */
    private fun updatePlaybackState(playerState: PlayerState) {

        showNextAction = viewModel.enabledNextEpisodeButton
        showPreviousAction = viewModel.enablePreviousEpisodeButton

        val builder = getPlaybackStateBuilder()
        val capabilities = getCapabilities(playerState)

        builder.setActions(capabilities)

        val playbackState =
            when (playerState) {
                PlayerState.PLAYING -> PlaybackStateCompat.STATE_PLAYING
                PlayerState.PAUSED -> PlaybackStateCompat.STATE_PAUSED
                PlayerState.BUFFERING -> PlaybackStateCompat.STATE_BUFFERING
                // Reported as an error once onError has set mReceivedError, otherwise as stopped.
                PlayerState.IDLE ->
                    if (mReceivedError) {
                        PlaybackStateCompat.STATE_ERROR
                    } else PlaybackStateCompat.STATE_STOPPED
                else -> PlaybackStateCompat.STATE_NONE
            }

        builder.setState(
            playbackState, mediaPlayer.currentPosition.toLong(), PLAYBACK_RATE
        )

        mediaSession!!.setPlaybackState(builder.build())

        notificationWrapper.createNotification(context, mediaSession, capabilities) {
            mediaPlayer.currentPosition * 1000
        }
    }

    private fun updateProgressNotification(): Job {
        // Runs on the IO dispatcher and republishes PLAYING once a second while statusPlayer stays
        // IsPlaying.
        return GlobalScope.launch(Dispatchers.IO) {
            while (statusPlayer == StatusMediaPlayer.IsPlaying) {
                updatePlaybackState(PlayerState.PLAYING)
                try {
                    Thread.sleep(1000)
                } catch (e: Exception) {
                    executeUpdateProgress = false
                    e.printStackTrace()
                }
            }
            // Cleared on exit so the next play request can start a new loop.
            executeUpdateProgress = false
        }
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        mReceivedError = true
        // A failed preparation ends the loading, so the controls are not ignored from then on.
        isLoadingPlayer = false
        // Returning false tells MediaPlayer the error was not handled, so it also calls
        // onCompletion.
        return false

    }

    override fun onCompletion(mp: MediaPlayer?) {
        // Deactivates the session and reports heard time; it advances only if the view model still
        // marks the episode as playing.
        mediaSession!!.isActive = false
        // Send Audio time
        viewModel.sendHeard()
        viewModel.autoPlay = true //Initiate media player automatically.
        if (viewModel.isPlaying) {
            changeStatusPlayer(StatusMediaPlayer.NextEpisode)
        }

    }

    override fun onPrepared(mp: MediaPlayer?) {
        viewModel.isLoading = false
        updatePlaybackState(PlayerState.PAUSED)

        // Converts milliseconds to whole seconds, e.g. 185400 becomes 185; it is 0 if mp is null.
        viewModel.durationSeconds = (mp?.duration?.div(1000) ?: 0).toFloat()

        //Pass the time where the user was listening to the audio
        mp?.seekTo((viewModel.selectedPodcastItem?.heardPosition ?: 0) * 1000)

        // Cleared before autoplay, so the playing status request below is accepted.
        isLoadingPlayer = false

        //Start AutoPlay
        if (viewModel.autoPlay) {
            // Blocks the thread delivering onPrepared for one second before playback starts.
            Thread.sleep(1000)
            // The player is started directly here; changeStatusPlayer then records the playing
            // status and starts the progress loop.
            mediaPlayer.start()
            viewModel.getCurrentTimePlayer = true
            viewModel.isPlaying = true
            changeStatusPlayer(StatusMediaPlayer.IsPlaying)
        }

        viewModel.getPercentageSlider_2()

        updateMediaDataAndMediaPlayer()
        // The final state follows the real player, so it is PLAYING only when autoplay started it.
        updatePlaybackState(
            if (mediaPlayer.isPlaying) PlayerState.PLAYING else PlayerState.PAUSED
        )
    }

    override fun onBufferingUpdate(mp: MediaPlayer?, percent: Int) {
        // Stores the buffered percentage, from 0 to 100, in the view model.
        viewModel.bufferPercent = percent

    }
}

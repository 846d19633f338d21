package com.welmelia.enlace.listen.media

import android.media.MediaPlayer
import android.support.v4.media.session.MediaSessionCompat

/**
 * Forwards session transport commands to statusPlayer; only stop and seek act on mediaPlayer
 * directly.
 */
internal class MediaSessionCallback(private val mediaPlayer: MediaPlayer, private val statusPlayer: ((StatusMediaPlayer) -> Unit)): MediaSessionCompat.Callback(){
    override fun onPlay() {
        this.statusPlayer(StatusMediaPlayer.IsPlaying)
    }

    override fun onPause() {
        this.statusPlayer(StatusMediaPlayer.IsPaused)
    }

    override fun onStop() {
        // The player is stopped before the status is reported, since the status reloads the
        // episode and a player still preparing it must not be stopped.
        mediaPlayer.stop()

        this.statusPlayer(StatusMediaPlayer.Stopped)
    }

    override fun onSkipToNext() {
        this.statusPlayer(StatusMediaPlayer.NextEpisode)
    }

    override fun onSkipToPrevious() {
        this.statusPlayer(StatusMediaPlayer.PreviousEpisode)
    }

    override fun onSkipToQueueItem(id: Long) {
    }

    override fun onSeekTo(pos: Long) {
        // Positions above Int.MAX_VALUE milliseconds wrap on the Int conversion.
        mediaPlayer.seekTo(pos.toInt())
    }
}

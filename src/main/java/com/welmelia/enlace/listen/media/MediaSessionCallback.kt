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
        this.statusPlayer(StatusMediaPlayer.Stopped)

        // Status is reported before the player is stopped.
        mediaPlayer.stop()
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

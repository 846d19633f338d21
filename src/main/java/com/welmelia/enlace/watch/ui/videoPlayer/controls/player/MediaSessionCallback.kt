/*
 * Routes media-session transport commands: play, pause and seek go to the cast session while its
 * state is CONNECTED and otherwise to the local Player, checked on each call; stop always goes to
 * the local Player.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls.player

import android.support.v4.media.session.MediaSessionCompat

import com.welmelia.enlace.watch.ui.videoPlayer.cast.CastManager
import com.welmelia.enlace.watch.ui.videoPlayer.cast.CastState

class MediaSessionCallback(
    private val player: Player,
    private val castManager: CastManager
) : MediaSessionCompat.Callback() {

    override fun onPause() {
        if (castManager.castState == CastState.CONNECTED) castManager.pause()
        else player.pause()
    }

    override fun onPlay() {
        if (castManager.castState == CastState.CONNECTED) castManager.play()
        else player.play()
    }

    override fun onSkipToNext() {
    }


    override fun onSkipToPrevious() {
    }

    override fun onStop() {
        player.stop()
    }

    override fun onSeekTo(pos: Long) {
        // Session positions arrive in milliseconds and both targets receive seconds, so 1500
        // becomes 1.5.
        if (castManager.castState == CastState.CONNECTED) castManager.seekTo(pos.toDouble() / 1000)
        else player.seek(pos.toDouble() / 1000)
    }

    override fun onSkipToQueueItem(id: Long) {
    }
}

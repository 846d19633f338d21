/*
 * Turns media session transport commands from media controllers into player actions. Play, pause
 * and seek go to the cast manager while a cast session is connected and to the local JW Player
 * otherwise. Stop always goes to the local player.
 */
package com.welmelia.enlace.watch.media

import android.support.v4.media.session.MediaSessionCompat

import com.jwplayer.pub.api.JWPlayer
import com.welmelia.enlace.watch.ui.videoPlayer.cast.CastManager
import com.welmelia.enlace.watch.ui.videoPlayer.cast.CastState

internal class MediaSessionCallbackJw(
    private val jwPlayer: JWPlayer,
    private val castManager: CastManager
) : MediaSessionCompat.Callback() {

    @Override
    override fun onSkipToNext() {

    }

    @Override
    override fun onSkipToPrevious() {

    }

    @Override
    override fun onSkipToQueueItem(id: Long) {

    }

    @Override
    override fun onStop() {
        jwPlayer.stop()
    }

    @Override
    override fun onSeekTo(pos: Long) {
        // The session reports positions in milliseconds, but both players take seconds as a
        // Double; for example, 90500 ms becomes 90.5 s.
        if (castManager.castState == CastState.CONNECTED) castManager.seekTo(pos.toDouble()/1000)
        else jwPlayer.seek(pos.toDouble()/1000)
    }

    @Override
    override fun onPlay() {
        if (castManager.castState == CastState.CONNECTED) castManager.play()
        else jwPlayer.play()
    }

    @Override
    override fun onPause() {
        if (castManager.castState == CastState.CONNECTED) castManager.pause()
        else jwPlayer.pause()
    }

}

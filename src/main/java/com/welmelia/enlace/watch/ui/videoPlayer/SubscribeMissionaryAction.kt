/*
 * Callable for subscribing from the clip: it records the subscription, hides the clip, pauses
 * playback and then calls setPortrait with the context.
 */
package com.welmelia.enlace.watch.ui.videoPlayer

import android.content.Context

import com.jwplayer.pub.api.JWPlayer

import unnamed.setPortrait

internal class SubscribeMissionaryAction(private val viewModel: VideoPlayerViewModel,
                                         private val player: JWPlayer,
                                         private val context: Context) : () -> Unit {
    override fun invoke() {
        viewModel.trackSubscribeMissionary()
        viewModel.setShowMissionaryClip(false)
        player.pause()
        setPortrait(context)
    }
}

/*
 * Playback contract driven by MediaSessionCallback: a Compose Content view, transport calls, and a
 * caption list with a selected index; seek receives seconds.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls.player

import androidx.compose.runtime.Composable

import com.welmelia.enlace.watch.ui.videoPlayer.controls.OptionsPlayer

import java.util.ArrayList

interface Player {

    var currentCaption: Int
    val captions: ArrayList<OptionsPlayer>

    @Composable
    fun Content()

    fun play()

    fun pause()

    fun stop()

    fun seek(newTime: Double)
}

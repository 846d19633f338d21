/*
 * Result of a Compose disposable effect that stops the player once the effect leaves composition.
 */
package com.welmelia.enlace.watch.ui.videoPlayer

import androidx.compose.runtime.DisposableEffectResult

import com.jwplayer.pub.api.JWPlayer

class StopPlayerOnDispose(private val player: JWPlayer) : DisposableEffectResult {
    override fun dispose() {
        player.stop()
    }
}

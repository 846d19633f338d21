/*
 * Implements ListenerPlayerControls with thirteen empty overrides, so any player control routed
 * here returns without effect. The internal constructor limits creation to this module.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

class ComposableSingletonsVideoPlayerControlsListener internal constructor() : ListenerPlayerControls {
    override fun resourcesAction() {
    }

    override fun openTranscription() {
    }

    override fun nextVideoAction() {
    }

    override fun castAction() {
    }

    override fun forward() {
    }

    override fun backward() {
    }

    override fun subtitlesAction() {
    }

    override fun closeAction() {
    }

    override fun shareAction() {
    }

    /**
     * The position argument is accepted and discarded.
     */
    override fun seekTo(position: Float) {
    }

    override fun playPause() {
    }

    override fun changeIsVisible() {
    }

    override fun narratedBibleAction() {
    }
}

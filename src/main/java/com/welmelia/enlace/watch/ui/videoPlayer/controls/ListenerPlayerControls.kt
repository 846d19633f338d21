/*
 * Declares the callbacks a player controls surface calls: toggling visibility, stepping forward or
 * back, seeking to a Float position, and the toolbar actions.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

interface ListenerPlayerControls {
    fun changeIsVisible()
    fun forward()
    fun backward()
    fun seekTo(position: Float)
    fun openTranscription()
    fun closeAction()
    fun castAction()
    fun nextVideoAction()
    fun resourcesAction()
    fun narratedBibleAction()
    fun subtitlesAction()
    fun shareAction()
    fun playPause()

}

/*
 * Lists the stages a player can be in, from IDLE to ERROR.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls.player

enum class PlayerState {
    IDLE,
    BUFFERING,
    PLAYING,
    PAUSED,
    COMPLETE,
    ERROR
}

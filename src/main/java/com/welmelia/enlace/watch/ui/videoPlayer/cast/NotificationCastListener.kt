/*
 * Callbacks for pause, resume and position changes reported while casting.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.cast

interface NotificationCastListener {
    fun onPaused()
    fun onResumed()
    fun onPositionUpdated(position: Long)
}

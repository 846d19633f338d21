/*
 * Clients bind, read service from the returned MediaPlaybackServiceBinder, and then call
 * setupMediaSession to hand over the session repository and the notification. onDestroy uses that
 * notification to cancel what is shown.
 */
package com.welmelia.enlace.common.media

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.welmelia.enlace.common.media.session.MediaSessionManagerRepository

/**
 * Bound service that keeps the player's media session alive while the app is in the background.
 */
class MediaPlaybackService : Service() {

    inner class MediaPlaybackServiceBinder : Binder() {
        val service: MediaPlaybackService
            get() = this@MediaPlaybackService
    }

    private val binder = MediaPlaybackServiceBinder()
    private var mediaSessionManagerRepository: MediaSessionManagerRepository? = null
    private var notificationWrapper: NotificationWrapper? = null

    override fun onBind(intent: Intent?): IBinder = binder

    /**
     * Must be called after binding for onDestroy to have anything to cancel. Calling it again
     * replaces both references.
     */
    fun setupMediaSession(
        mediaSessionManagerRepository: MediaSessionManagerRepository,
        notificationWrapper: NotificationWrapper
    ) {
        this.mediaSessionManagerRepository = mediaSessionManagerRepository
        this.notificationWrapper = notificationWrapper
    }

    override fun onDestroy() {
        // If setupMediaSession never ran, this does nothing.
        notificationWrapper?.cancelNotification()
        super.onDestroy()
    }
}

/*
 * Ties a bound MediaPlaybackService to a media session repository. Once bound, the connection
 * hands the service the repository and its notification wrapper, and release frees the repository
 * and stops the service. The Context extension starts the bind and returns a closure that unbinds,
 * then releases.
 */
package com.welmelia.enlace.common.media

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.welmelia.enlace.common.media.session.MediaSessionManagerRepository

class ServiceMediaConnection(
    private val mediaSessionManagerRepository: MediaSessionManagerRepository,
    private val notificationWrapper: NotificationWrapper
) : ServiceConnection {
    /**
     * Stays null until onServiceConnected runs, so a release before then frees only the
     * repository.
     */
    private var mediaPlaybackService: MediaPlaybackService? = null

    override fun onServiceConnected(componentName: ComponentName, service: IBinder) {
        // A binder of any other type throws ClassCastException here.
        val binder = service as MediaPlaybackService.MediaPlaybackServiceBinder
        mediaPlaybackService = binder.service
        mediaPlaybackService?.setupMediaSession(
            mediaSessionManagerRepository,
            notificationWrapper
        )
    }

    fun release() {
        mediaSessionManagerRepository.release()
        mediaPlaybackService?.stopSelf()
        mediaPlaybackService?.stopForeground(Service.STOP_FOREGROUND_REMOVE)
    }

    override fun onServiceDisconnected(componentName: ComponentName) {
        // Runs before the reference is cleared, so the service can still be stopped.
        release()
        mediaPlaybackService = null
    }
}

/**
 * Binds MediaPlaybackService to [session], so the player's session stays alive in the background.
 * The returned function unbinds and releases both, when the player leaves.
 */
fun Context.bindMediaPlayback(session: MediaSessionManagerRepository): () -> Unit {
    val connection = ServiceMediaConnection(session, session.notificationWrapper)
    // BIND_AUTO_CREATE creates the service if it is not already running.
    bindService(Intent(this, MediaPlaybackService::class.java), connection, Context.BIND_AUTO_CREATE)
    return {
        unbindService(connection)
        connection.release()
    }
}

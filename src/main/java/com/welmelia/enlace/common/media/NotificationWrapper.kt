/*
 * createNotification builds and posts the player notification under one fixed id, and keeps the
 * manager it used. cancelNotification removes that id through the same manager, so it does nothing
 * before the first post. Calling createNotification again with new metadata or actions replaces
 * the posted notification, and setOnlyAlertOnce keeps those updates silent.
 */
package com.welmelia.enlace.common.media

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.welmelia.enlace.R
import javax.inject.Inject

/**
 * The media notification of the players: title and art come from the session's metadata, the
 * buttons from the allowed actions.
 */
class NotificationWrapper @Inject constructor() {

    private var notificationManager: NotificationManagerCompat? = null

    fun createNotification(
        context: Context,
        mediaSession: MediaSessionCompat,
        actions: Long,
        getElapsedTime: () -> Int
    ) {
        val manager = NotificationManagerCompat.from(context)
        notificationManager = manager
        // Notification channels exist only from API 26 (O); creating the same channel id again on
        // later calls is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW)
            )
        }
        val metadata = mediaSession.controller.metadata
        // Ongoing, so it cannot be swiped away, only while pause is among the allowed actions. For
        // example, ACTION_PLAY alone gives a dismissible notification, while ACTION_PLAY or
        // ACTION_PAUSE gives an ongoing one.
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_logo_enlace)
            .setContentTitle(metadata?.description?.title)
            .setContentText(metadata?.description?.subtitle)
            .setLargeIcon(metadata?.description?.iconBitmap)
            .setOnlyAlertOnce(true)
            .setOngoing(actions and PlaybackStateCompat.ACTION_PAUSE != 0L)
            .setStyle(androidx.media.app.NotificationCompat.MediaStyle().setMediaSession(mediaSession.sessionToken))
        // Missing metadata or duration gives 0 and no progress bar. Otherwise the bar shows
        // getElapsedTime() out of duration, so 60000 of 180000 is one third.
        val duration = metadata?.getLong(android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DURATION) ?: 0L
        if (duration > 0) builder.setProgress(duration.toInt(), getElapsedTime(), false)
        try {
            manager.notify(NOTIFICATION_ID, builder.build())
        } catch (_: SecurityException) {
            // Without the notification permission the player goes on without a notification.
        }
    }

    fun cancelNotification() {
        notificationManager?.cancel(NOTIFICATION_ID)
    }

    companion object {
        const val CHANNEL_ID = "enlace_player"
        const val NOTIFICATION_ID = 1001
    }
}

/*
 * Turns incoming push messages that have a notification part into a custom-layout system
 * notification that opens MainActivity when tapped. onMessageReceived passes the title, body and
 * data map to generateNotification. generateNotification copies the data into one Bundle, used
 * both as the activity intent extras and as the notification extras. It then builds the content
 * view through getRemoteView, creates the channel on API 26 and above, and posts the result.
 */
package com.welmelia.enlace.common.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.welmelia.enlace.R
import com.welmelia.enlace.common.ui.MainActivity

const val channelId = "notification_channel"
const val channelName = "com.welmelia.enlace"

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A null title or body becomes an empty string; a data-only message (null notification)
        // posts nothing.
        remoteMessage.notification?.let { generateNotification(it.title ?: "", it.body ?: "", remoteMessage.data) }
    }

    private fun getRemoteView(title: String, message: String): RemoteViews{
        // The package given here has to contain R.layout.notification, because the system inflates
        // the layout from that package.
        val remoteViews = RemoteViews("com.welmelia.enlace",R.layout.notification)
        remoteViews.setTextViewText(R.id.title,title)
        remoteViews.setTextViewText(R.id.message,message)
        remoteViews.setImageViewResource(R.id.app_logo,R.drawable.plus)

        return remoteViews
    }

    private  fun generateNotification(title: String, message: String, data: Map<String, String>){
        val bundles = Bundle()
        data.entries.forEach{
            bundles.putString(it.key,it.value)
        }
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtras(bundles)
        // With request code 0 and FLAG_UPDATE_CURRENT, every message reuses one PendingIntent and
        // replaces its extras, so a tap delivers the latest message's data.
        val  pendingIntent = PendingIntent.getActivity(this,0,intent, FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        // The pattern waits 1000 ms, vibrates 1000 ms, pauses 1000 ms and vibrates 1000 ms again;
        // on API 26 and above the channel's settings govern alerts instead.
        val notificationBuilder = NotificationCompat.Builder(applicationContext,channelId)
            .setSmallIcon(R.drawable.plus)
            .setAutoCancel(true)
            .setVibrate(longArrayOf(1000,1000,1000,1000))
            .setOnlyAlertOnce(true)
            .setContentIntent(pendingIntent)
            .addExtras(bundles)

            .setContent(getRemoteView(title,message))

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Called on every message; creating a channel whose id already exists does not change
            // the importance it already has.
            notificationManager.createNotificationChannel(NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH))
        }

        // The fixed id 0 means each new notification replaces the previous one instead of
        // stacking.
        notificationManager.notify(0, notificationBuilder.build())

    }

}

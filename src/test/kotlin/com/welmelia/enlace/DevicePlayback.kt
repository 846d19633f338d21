package com.welmelia.enlace

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.rentalio.bookreader.views.audiobook.services.AudioBookService
import com.welmelia.enlace.common.media.MediaPlaybackService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * The device's part of the app's players, which Robolectric leaves out: Android binds the players'
 * MediaPlaybackService and the audiobook player's AudioBookService (Robolectric is handed their
 * binders), and a device's MediaPlayer reads each stream's length (Robolectric's is told one, 5 min).
 */
fun handDevicePlayback() {
    // Every data source reports a length of 300 000 ms (5 min) and a preparation delay of 0 ms, so
    // prepare and getDuration answer for any stream the players open.
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(300_000, 0) }
    val app = ApplicationProvider.getApplicationContext<Application>()
    shadowOf(app).setComponentNameAndServiceForBindService(
        ComponentName(app, MediaPlaybackService::class.java), Robolectric.setupService(MediaPlaybackService::class.java).onBind(null))
    // AudioBookService is also kept by its component, so deliverStartedServices can hand it later
    // startService intents. MediaPlaybackService is only bound here, so its start intents reach no
    // service.
    val audioBook = Robolectric.setupService(AudioBookService::class.java).also { services[ComponentName(app, AudioBookService::class.java)] = it }
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(app, AudioBookService::class.java),
        ComponentName(app, AudioBookService::class.java), audioBook.onBind(null))
}

/**
 * Holds only the services registered in handDevicePlayback; an intent for any other component
 * finds nothing here.
 */
private val services = mutableMapOf<ComponentName, Service>()

/** Android's part of the app's startService calls: each of those services is handed its intent (onStartCommand). */
fun deliverStartedServices() {
    val app = ApplicationProvider.getApplicationContext<Application>()
    while (true) {
        val intent = shadowOf(app).nextStartedService ?: return
        // Drains the whole queue. An intent with no registered service is taken off and dropped.
        // Flags are always 0 and the start id is always 1.
        services[intent.component]?.onStartCommand(intent, 0, 1)
    }
}

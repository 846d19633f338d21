/*
 * Publishes track details to a media session and reports which transport actions are allowed.
 * updateMediaData writes the title, artist and duration at once. For a new image URL it then
 * fetches the artwork on a background thread and merges it into the session metadata on the main
 * thread through setArtwork. The bitmap is cached for later calls with the same URL.
 * getCapabilities turns a player state, plus the error and next/previous flags that callers set
 * directly, into a PlaybackStateCompat action mask.
 */
package com.welmelia.enlace.common.media.session

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import com.welmelia.enlace.common.media.NotificationWrapper
import com.welmelia.enlace.watch.ui.videoPlayer.controls.player.PlayerState

import java.io.IOException
import java.net.URL

open class MediaSessionManagerRepository(
    val context: Context,
    val notificationWrapper: NotificationWrapper
) {

    private var currentPosition: Int = 0

    /**
     * Created together with the repository; the flags ask the session to receive media buttons and
     * transport controls.
     */
    val mediaSession: MediaSessionCompat = MediaSessionCompat(context, "MediaSessionManagerRepository").apply {
        setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
    }

    private var imageBitmap: Bitmap? = null
    /**
     * URL of the latest artwork request, compared on each update and again when a download
     * finishes, so results for an outdated URL are discarded.
     */
    private var imageUrl: String = ""

    /**
     * Read only in the IDLE case of getCapabilities, where true removes the play action.
     */
    var mReceivedError: Boolean = false
    var showNextAction: Boolean = false
    var showPreviousAction: Boolean = false

    fun updateMediaData(data: DataNotificationPlayer) {
        // Replaces the whole metadata, so any artwork set earlier is gone until setArtwork runs
        // again.
        mediaSession?.setMetadata(
            MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, data.title)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, data.artist)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, data.duration)
                .build()
        )

        // With an empty URL the session is left without artwork, and the cached bitmap and URL
        // stay as they were.
        if (data.urlImage.isEmpty()) return
        if (imageUrl != data.urlImage) {
            imageUrl = data.urlImage
            // The stale bitmap is dropped so old artwork is not shown for the new URL.
            imageBitmap = null
            val requestedUrl = data.urlImage
            // The download runs on a worker thread and the artwork is applied on the main thread.
            Thread {
                val bitmap = try {
                    BitmapFactory.decodeStream(URL(requestedUrl).openConnection().getInputStream())
                } catch (e: IOException) {
                    null
                }
                Handler(Looper.getMainLooper()).post {
                    // If another URL was requested in the meantime, or decoding gave no bitmap,
                    // the result is dropped.
                    if (imageUrl == requestedUrl && bitmap != null) {
                        imageBitmap = bitmap
                        setArtwork(bitmap)
                    }
                }
            }.start()
            return
        }

        // Same URL as before: the cached bitmap is put back on the metadata just replaced; while
        // the first download is still running it is null, and that download's callback applies it
        // instead.
        imageBitmap?.let { setArtwork(it) }
    }

    private fun setArtwork(bitmap: Bitmap) {
        // Starts from the session's current metadata so the title, artist and duration survive
        // when the art key is added.
        val metadata = mediaSession.controller.metadata
        val builder: MediaMetadataCompat.Builder = if (metadata == null) {
            MediaMetadataCompat.Builder()
        } else {
            MediaMetadataCompat.Builder(metadata)
        }
        val mediaMetaData = builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ART, bitmap).build()
        mediaSession.setMetadata(mediaMetaData)
    }

    open fun release() {
        notificationWrapper.cancelNotification()
    }

    open fun getCurrentPosition(): Int {
        return currentPosition
    }

    fun getCapabilities(playerState: PlayerState?): Long {
        // For example, PAUSED with showNextAction set gives PLAY | STOP | SEEK_TO | SKIP_TO_NEXT,
        // while a null or unlisted state gives 0.
        var actions: Long = when (playerState) {
            PlayerState.PLAYING -> PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_SEEK_TO
            PlayerState.PAUSED -> PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_SEEK_TO
            PlayerState.BUFFERING -> PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_SEEK_TO
            PlayerState.IDLE -> if (mReceivedError) {
                0 // No actions allowed when an error occurred
            } else {
                PlaybackStateCompat.ACTION_PLAY
            }
            else -> 0
        }

        // The skip flags are added for every state, including IDLE after an error and a null
        // state.
        if (showNextAction) {
            actions = actions or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
        }

        if (showPreviousAction) {
            actions = actions or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
        }
        return actions
    }
}

/*
 * Holds the title, artist, image URL and duration shown for the media now playing.
 */
package com.welmelia.enlace.common.media.session

data class DataNotificationPlayer(
    val title: String,
    val artist: String,
    val urlImage: String,
    val duration: Long,
)

/*
 * One caption cue: its text applies from time from to time to, in seconds.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls.subtitle

data class SubtitleContent(
    val from: Double,
    val to: Double,
    val text: String
)

/*
 * Pairs an integer id with a label, plus a url that is optional.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

data class OptionsPlayer(
    val id: Int,
    val label: String,
    val url: String = "",
)

/*
 * Holds what casting a video needs: title, image, video address, subtitle languages and the
 * playback position to resume from.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.cast

import com.welmelia.enlace.shared.watch.domain.model.response.Language

data class CastVideoInformation(
    val title: String,
    val imageUrl: String,
    val videoUrl: String,
    val subtitles: List<Language>,
    val currentTime: Double,
)

package com.welmelia.enlace.shared.common.domain.model

import kotlinx.serialization.Serializable

/**
 * How far the user watched a video: secondEnd of totalDuration seconds.
 */
@Serializable
data class InfoUserVideo(
    val videoId: String,
    var secondEnd: Double = 0.0,
    val totalDuration: Double = 0.0,
    val imageUrl: String? = null,
)

/**
 * Part of the video watched, 0 to 1; 0 when the duration is unknown.
 */
fun InfoUserVideo.getPercentage(): Float =
    if (totalDuration > 0) (secondEnd / totalDuration).toFloat() else 0f

/**
 * The extension above compiles to getPercentage(InfoUserVideo) too, so this function needs another
 * JVM name.
 */
@JvmName("getPercentageOf")
fun getPercentage(infoVideo: InfoUserVideo): Float = infoVideo.getPercentage()

/**
 * Same value, 0 to 1: 30 of 120 seconds gives 0.25.
 */
val InfoUserVideo.percentage: Float
    @JvmName("percentageOf") get() = getPercentage()

/*
 * Renders the full VideoPlayerControls layout on a desktop-sized preview device with a background,
 * fed with fixed sample values and a listener that overrides nothing.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/**
 * The private modifier limits this function to this file, and the preview tooling still picks it
 * up.
 */
@Preview(
    showBackground = true,
    device = Devices.DESKTOP,
)
@Composable
private fun VideoPlayerControlsPreview() {
    // The empty object compiles only because every ListenerPlayerControls member has a default
    // body. Here seekToSelected is null, useToruProtocol is off and the other flags are on.
    VideoPlayerControls(
        playing = true,
        currentDuration = 5500.0,
        totalDuration = 1436.0,
        subtitle = "T# - E# Nombre del episodio",
        seeking = true,
        showBigPlayIcon = false,
        speedRate = 50,
        videoScale = 0.5f,
        videoPlayerControlsListener = object : ListenerPlayerControls {},
        seekToSelected = null,
        useToruProtocol = false,
        showQualityButton = true,
        showVideoResizeButton = true,
        showPlayButton = true
    )
}

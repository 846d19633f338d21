/*
 * Previews VideoPlayerHeader on a desktop-sized device with a background, a sample subtitle and
 * the Chromecast button turned on.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

@Preview(
    showBackground = true,
    device = Devices.DESKTOP,
)
@Composable
fun VideoPlayerHeaderPreview() {
    // tryToExit and showOptions are empty lambdas, so pressing them in the preview does nothing.
    VideoPlayerHeader(
        subtitle = "T# - E# Nombre del episodio",
        tryToExit = {},
        showOptions = {},
        showChromecastButton = true,
    )
}

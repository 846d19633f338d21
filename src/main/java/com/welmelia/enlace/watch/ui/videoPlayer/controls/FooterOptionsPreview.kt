/*
 * Renders FooterOptions in the Compose design preview with every click callback set to an empty
 * lambda, so taps in the preview do nothing.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun FooterOptionsPreview() {
    // Seeking, the lock button and the play button are on while the quality button is off, so only
    // this mix appears.
    FooterOptions(
        clickForPrevEpisode = {},
        clickForNextEpisode = {},
        clickForDevice = {},
        clickForSpeedControl = {},
        seeking = true,
        showLockButton = true,
        showPlayButton = true,
        clickForModalAspectRatio = {},
        showQualityButton = false
    )
}

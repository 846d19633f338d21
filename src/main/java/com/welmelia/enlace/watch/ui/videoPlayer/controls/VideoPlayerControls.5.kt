package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.welmelia.enlace.common.theme.EnlaceTheme

// Preview of the video player header inside the app theme.
@Preview
@Composable
private fun PreviewHeader() {
    // Wrapping in the app theme lets the header pick up the app's colors and typography rather
    // than Material defaults.
    EnlaceTheme {
        // Both flags are true so the decoder label, speed and settings button all render;
        // callbacks are no-ops because previews are not interactive.
        VideoPlayerHeader(
            title = "The Last of Us - S01E03",
            showDecoder = true,
            currentDecoder = "MediaCodec",
            networkSpeed = "1.2 Mbps",
            showSettings = true,
            onDecoderToggle = {},
            onSettingsClick = {},
            onClose = {},
            modifier = Modifier,
        )
    }
}

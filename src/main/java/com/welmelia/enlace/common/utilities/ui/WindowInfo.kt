/*
 * Sorts the current configuration's screen width into three size classes and bundles the class
 * with the width and height in dp. rememberWindowInfo reads LocalConfiguration, so a configuration
 * change such as rotation yields a new value.
 */
package com.welmelia.enlace.common.utilities.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Screen size class of the current window: Compact below 600 dp, Medium below 840 dp, Expanded
 * from 840 dp.
 */
data class WindowInfo(
    val screenWidthInfo: WindowType,
    val screenWidth: Dp,
    val screenHeight: Dp
) {
    sealed class WindowType {
        object Compact : WindowType()
        object Medium : WindowType()
        object Expanded : WindowType()
    }
}

@Composable
fun rememberWindowInfo(): WindowInfo {
    val configuration = LocalConfiguration.current
    return WindowInfo(
        screenWidthInfo = when {
            // The bounds are half-open: exactly 600 dp is Medium and exactly 840 dp is Expanded.
            configuration.screenWidthDp < 600 -> WindowInfo.WindowType.Compact
            configuration.screenWidthDp < 840 -> WindowInfo.WindowType.Medium
            else -> WindowInfo.WindowType.Expanded
        },
        screenWidth = configuration.screenWidthDp.dp,
        screenHeight = configuration.screenHeightDp.dp
    )
}

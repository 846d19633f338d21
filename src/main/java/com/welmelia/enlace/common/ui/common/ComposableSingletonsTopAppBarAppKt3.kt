package com.welmelia.enlace.common.ui.common

import androidx.compose.runtime.Composable

/**
 * Stands in where a composable is required but no content should appear.
 */
internal object ComposableSingletonsTopAppBarAppKt3 {

    // Empty slot content: renders nothing.
    @Composable
    operator fun invoke() {
    }
}

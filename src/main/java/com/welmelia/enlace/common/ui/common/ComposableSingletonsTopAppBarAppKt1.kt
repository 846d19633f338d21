package com.welmelia.enlace.common.ui.common

import androidx.compose.runtime.Composable

/**
 * Shared no-op content for slots that must receive a composable but should show nothing.
 */
internal object ComposableSingletonsTopAppBarAppKt1 {

    // Empty slot content: renders nothing.
    @Composable
    operator fun invoke() {
    }
}

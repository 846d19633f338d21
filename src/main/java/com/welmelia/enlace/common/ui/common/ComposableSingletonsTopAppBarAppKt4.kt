package com.welmelia.enlace.common.ui.common

import androidx.compose.runtime.Composable

/**
 * No-op slot content; adding UI here changes every caller that passes it.
 */
internal object ComposableSingletonsTopAppBarAppKt4 {

    // Empty slot content: renders nothing.
    @Composable
    operator fun invoke() {
    }
}

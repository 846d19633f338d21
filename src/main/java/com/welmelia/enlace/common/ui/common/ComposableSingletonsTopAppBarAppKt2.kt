package com.welmelia.enlace.common.ui.common

import androidx.compose.runtime.Composable

/**
 * Keeps a slot empty while still satisfying a required composable parameter.
 */
internal object ComposableSingletonsTopAppBarAppKt2 {

    // Empty slot content: renders nothing.
    @Composable
    operator fun invoke() {
    }
}

/*
 * Holds one composable lambda that calls FollowModal with fixed sample arguments, so the modal can
 * be rendered without live data.
 */
package com.welmelia.enlace.common.ui.common.genericAction

import androidx.compose.runtime.Composable
import com.welmelia.enlace.shared.common.domain.model.response.Host

internal object `ComposableSingletons$FollowModalKt` {
    // Sample content used to preview the follow modal
    internal val `lambda-1`: @Composable () -> Unit = @Composable {
        // The two hosts differ in isFollowing, one false and one true, so both states appear
        // together. The two trailing lambdas are empty, so any interaction does nothing.
        FollowModal(
            "Tema",
            true,
            mutableListOf(
                Host(
                    "123",
                    "Marta Soler",
                    true,
                    isFollowing = false
                ), Host(
                    "321",
                    "Juan Blanco",
                    true,
                    isFollowing = true
                )
            ),
            {}, {})
    }
}

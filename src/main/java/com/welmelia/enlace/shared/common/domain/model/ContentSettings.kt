/*
 * Holds two cover-size flags for content display.
 */
package com.welmelia.enlace.shared.common.domain.model

data class ContentSettings(
    val useVideoCoverSmall: Boolean,
    val usePodcastCoverLarge: Boolean
) {
    companion object {
        /**
         * Shared default with both flags off.
         */
        val default = ContentSettings(
            useVideoCoverSmall = false,
            usePodcastCoverLarge = false
        )
    }
}

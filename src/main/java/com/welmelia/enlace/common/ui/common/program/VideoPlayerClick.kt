/*
 * Turns an episode tap into a call to the player callback, passing an empty string for a null id.
 */
package com.welmelia.enlace.common.ui.common.program

import com.welmelia.enlace.shared.common.domain.model.response.Episode

internal fun VideoPlayerClick(
    goToVideoPlayer: (String) -> Unit,
    item: Episode
): () -> Unit =
    { goToVideoPlayer(item.videoId ?: "") }

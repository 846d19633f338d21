/*
 * Turns an episode tap into a call to the mini detail callback, passing an empty string for a null
 * id.
 */
package com.welmelia.enlace.common.ui.common.program

import com.welmelia.enlace.shared.common.domain.model.response.Episode

internal fun MiniDetailClick(
    goToMiniDetail: (String) -> Unit,
    item: Episode
): () -> Unit =
    { goToMiniDetail(item.videoId ?: "") }

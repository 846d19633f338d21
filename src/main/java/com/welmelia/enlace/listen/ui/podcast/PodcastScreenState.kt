package com.welmelia.enlace.listen.ui.podcast

import com.welmelia.enlace.shared.common.domain.model.PodcastItem

/**
 * Paged episode list of the podcast screen.
 */
data class PodcastScreenState(
    val isLoading: Boolean = false,
    val items: List<PodcastItem> = emptyList(),
    val errorMessage: String? = null,
    val endReached: Boolean = false,
    val page: Int = 0
)

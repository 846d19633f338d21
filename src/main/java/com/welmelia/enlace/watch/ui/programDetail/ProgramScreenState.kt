/*
 * Holds paged episode-list state: loaded episodes, loading flag, error text, end-of-paging flag
 * and current page index.
 */
package com.welmelia.enlace.watch.ui.programDetail

import com.welmelia.enlace.shared.common.domain.model.response.Episode

data class ProgramScreenState(
    val isLoading: Boolean = false,
    val items: List<Episode> = emptyList(),
    val error: String? = null,
    val endReached: Boolean = false,
    val page: Int = 0
)

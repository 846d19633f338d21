package com.welmelia.enlace.shared.common.domain.model

/**
 * The video offered when the current one ends; isVisible says whether to offer it.
 */
data class NextVideoInfo(
    val title: String,
    val program: String,
    val imageUrl: String,
    val id: String,
    var isVisible: Boolean,
) {
    /**
     * Same value as isVisible; it adds no rule of its own.
     */
    fun isVisibleNext(): Boolean = isVisible
}

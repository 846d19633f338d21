package com.welmelia.enlace.shared.common.domain.model

/**
 * The video offered after the current one ends.
 */
data class NextVideoInfo(
    val title: String,
    val program: String,
    val thumbnailUrl: String,
    val id: String,
    val isVisible: Boolean,
) {
    fun isVisibleNext(): Boolean = isVisible && id.isNotEmpty()
}

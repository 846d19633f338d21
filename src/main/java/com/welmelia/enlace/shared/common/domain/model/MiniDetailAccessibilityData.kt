package com.welmelia.enlace.shared.common.domain.model

/**
 * Texts TalkBack reads around a mini detail: before the title and the host, on the action button
 * and after the cover.
 */
data class MiniDetailAccessibilityData(
    val titlePrefix: String = "",
    val hostPrefix: String = "",
    val buttonText: String = "",
    val coverSuffix: String = "",
) {
    /**
     * Only the prefix; no content title is joined to it here.
     */
    val title: String
        get() = titlePrefix
}

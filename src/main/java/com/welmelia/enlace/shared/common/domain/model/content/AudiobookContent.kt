/*
 * Turns a Content into an audiobook card built on PpvContent, which receives the same content.
 * This class sets the identity, size and display fields, while daysAcquired, ppv and the rent and
 * price tags are not overridden here and come from the parent. Every tag flag declared here is
 * false, so the card hides the author, category, download, progress and play indicators.
 */
package com.welmelia.enlace.shared.common.domain.model.content

import com.welmelia.enlace.shared.common.domain.model.Content
import com.welmelia.enlace.shared.common.domain.utilities.ContentSize

class AudiobookContent (content: Content) : PpvContent(content) {
    override val id: String = content.id
    override val imageUrl: String = content.imageUrl ?: ""
    override val title: String = content.name
    override var height: Int = ContentSize.AudioBook.height
    override var width: Int = ContentSize.AudioBook.width
    override val stringResource: String = "type_cover_audiobook"
    override var openPlayer: Boolean = false
    override var progressPercentage: Float = 0f
    override var showProgressBar: Boolean = false
    override val showTagPlus: Boolean = false
    override var showTagDownload: Boolean = false
    override val showTagAuthor: Boolean = false
    override var showTagCategory: Boolean = false
    override var showTagNarratedBible: Boolean = false
    override var showTagTranscription: Boolean = false
    override val showPlayIcon: Boolean = false
    /**
     * Lower-cased as in the article classes, and read with no null fallback, unlike the search
     * variant.
     */
    override var type: String = content.type.lowercase()
    override var authorName: String = ""
    override var category: String = ""
    override val showTagTop: Boolean = false
    override val showTagPlanPlus: Boolean = false
    override var description: String = ""
    override var showTagDescription: Boolean = false
}

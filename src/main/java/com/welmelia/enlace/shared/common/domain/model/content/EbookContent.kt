/*
 * Adapts a Content record into a ContentBase item for an ebook, with pay-per-view handling passed
 * to PpvContent. The init block copies the id, name and cover URL, takes its dimensions from
 * ContentSize.Ebook and lowercases the type. Most tag flags stay false, and the download tag
 * starts on.
 */
package com.welmelia.enlace.shared.common.domain.model.content

import com.welmelia.enlace.shared.common.domain.model.Content
import com.welmelia.enlace.shared.common.domain.utilities.ContentSize

class EbookContent(
    content: Content,
    isHorizontal: Boolean): PpvContent(content) {
    override val id: String
    override val imageUrl: String
    override val title: String
    override val stringResource: String
    override val showTagPlus = false
    override val showTagPlanPlus = false
    override val showPlayIcon = false
    override val showTagTop = false
    override val showTagAuthor = false
    override var height: Int
    override var width: Int
    override var authorName: String = ""
    override var showTagDescription = false
    override var showTagCategory = false
    override var showTagTranscription = false
    override var showTagNarratedBible = false
    override var category: String = ""
    override var type: String = ""
    override var description: String = ""
    override var showProgressBar = false
    override var showTagDownload: Boolean = true
    override var progressPercentage = 0f
    override var openPlayer: Boolean = false

    init {
        id = content.id
        // A missing cover URL becomes an empty string rather than null, since imageUrl is
        // non-nullable.
        imageUrl = content.imageUrl ?: ""
        title = content.name
        height = ContentSize.Ebook.height
        width = ContentSize.Ebook.width
        stringResource  = "type_cover_ebook"
        category = ""
        // Lowercased, so a type of "EBOOK" is stored as "ebook".
        type = content.type.lowercase()
        description = ""
    }
}

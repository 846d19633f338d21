/*
 * Builds the display model for a Video item from a Content that may be null; in that case id,
 * image, title and type all become empty strings. Unlike the program model, the caller decides
 * whether the play icon shows, and the class is open so it can be extended. The card size is
 * picked in init from ContentSize by orientation and grid mode, the same way as for programs.
 */
package com.welmelia.enlace.shared.common.domain.model.content

import com.welmelia.enlace.shared.common.domain.model.Content
import com.welmelia.enlace.shared.common.domain.utilities.ContentSize

/**
 * Class for content of type Video, sized horizontally (smaller when shown in a grid)
 * or vertically
 */
open class VideoContent(
    content: Content?,
    isHorizontal: Boolean,
    showPlayIcon: Boolean,
    isGrid: Boolean = false
) : PpvContent(content) {

    override val showTagPlus: Boolean = false
    override val showTagPlanPlus: Boolean = false
    override val showTagAuthor: Boolean = false
    override val showTagTop: Boolean = false
    /**
     * This flag is taken straight from the constructor argument, while the other tag flags here
     * are fixed to false.
     */
    override val showPlayIcon: Boolean = showPlayIcon
    override val stringResource: String = "type_cover_video"
    override var authorName: String = ""
    override var showTagCategory: Boolean = false
    override var category: String = ""
    override var showTagDescription: Boolean = false
    override var description: String = ""
    override var type: String = content?.type?.lowercase() ?: ""
    override val id: String = content?.id ?: ""
    override val imageUrl = content?.imageUrl ?: ""
    override val title = content?.name ?: ""
    /**
     * These are placeholders only: the init block, declared after them, replaces both height and
     * width with a ContentSize pair.
     */
    override var height = 0
    override var width = 0
    override var openPlayer: Boolean = false
    override var progressPercentage: Float = 0f
    override var showProgressBar: Boolean = false
    override var showTagTranscription: Boolean = false
    override var showTagNarratedBible: Boolean = false
    override var showTagDownload: Boolean = false

    init {
        if (isHorizontal) {
            height = if (isGrid) ContentSize.VideoSmallHorizontal.height else ContentSize.VideoHorizontal.height
            width = if (isGrid) ContentSize.VideoSmallHorizontal.width else ContentSize.VideoHorizontal.width
        } else {
            height = ContentSize.VideoVertical.height
            width = ContentSize.VideoVertical.width
        }
    }
}

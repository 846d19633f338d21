/*
 * Builds the display model for a Program item from a Content, copying its id, image, name and
 * lowercased type. Every tag, icon and progress flag is fixed to off, and the cover label key is
 * "type_cover_program". The card size comes from ContentSize: the horizontal pair, the small
 * horizontal pair when also shown in a grid, or the vertical pair.
 */
package com.welmelia.enlace.shared.common.domain.model.content

import com.welmelia.enlace.shared.common.domain.model.Content
import com.welmelia.enlace.shared.common.domain.utilities.ContentSize

/**
 * Class for content of type Program, sized horizontally (smaller when shown in a grid)
 * or vertically
 */
class ProgramContent(
    content: Content,
    isHorizontal: Boolean,
    isGrid: Boolean = false
) : PpvContent(content) {

    override val id: String = content.id
    /**
     * A null image URL becomes an empty string, so imageUrl is never null.
     */
    override val imageUrl = content.imageUrl ?: ""
    override val title = content.name
    override val showTagPlus: Boolean = false
    override val showTagPlanPlus: Boolean = false
    override val showTagAuthor: Boolean = false
    override val showTagTop: Boolean = false
    override val showPlayIcon: Boolean = false
    override val stringResource: String = "type_cover_program"
    override var authorName: String = ""
    override var showTagCategory: Boolean = false
    override var category: String = ""
    override var showTagDescription: Boolean = false
    override var description: String = ""
    /**
     * The type is lowercased, so a type such as "PROGRAM" is stored as "program".
     */
    override var type: String = content.type.lowercase()
    /**
     * Both sizes are zero only until the init block below runs. Kotlin runs initializers and init
     * blocks in declaration order, so moving init above these lines would leave the card at 0 by
     * 0.
     */
    override var height = 0
    override var width = 0
    override var openPlayer: Boolean = false
    override var progressPercentage: Float = 0f
    override var showProgressBar: Boolean = false
    override var showTagDownload: Boolean = false
    override var showTagTranscription: Boolean = false
    override var showTagNarratedBible: Boolean = false

    init {
        // isGrid only matters for horizontal cards. Vertical cards always use VideoVertical, so
        // (isHorizontal=false, isGrid=true) gives the same size as (false, false).
        if (isHorizontal) {
            height = if (isGrid) ContentSize.VideoSmallHorizontal.height else ContentSize.VideoHorizontal.height
            width = if (isGrid) ContentSize.VideoSmallHorizontal.width else ContentSize.VideoHorizontal.width
        } else {
            height = ContentSize.VideoVertical.height
            width = ContentSize.VideoVertical.width
        }
    }
}

/*
 * Adapts a domain Content into the ContentBase shape used for podcast covers, copying its id, name
 * and image and fixing every other display field. Cover dimensions come from ContentSize, using
 * the large podcast entry when the constructor flag is set. Tags, player and progress fields all
 * start off or empty.
 */
package com.welmelia.enlace.shared.common.domain.model.content

import com.welmelia.enlace.shared.common.domain.model.Content
import com.welmelia.enlace.shared.common.domain.model.Ppv
import com.welmelia.enlace.shared.common.domain.utilities.ContentSize

class PodcastContent(content: Content, usePodcastCoverLarge: Boolean = false) : ContentBase {
    override val id = content.id
    /**
     * A missing image URL becomes an empty string, so the non-null ContentBase field is always
     * filled.
     */
    override val imageUrl = content.imageUrl ?: ""
    override val title = content.name
    override var height: Int = if(usePodcastCoverLarge) ContentSize.PodcastLarge.height else ContentSize.Podcast.height
    override var width: Int = if(usePodcastCoverLarge) ContentSize.PodcastLarge.width else ContentSize.Podcast.width
    /**
     * The type is lowercased, so "PODCAST" is stored as "podcast".
     */
    override var type: String = content.type.lowercase()
    override val showPlayIcon = false
    override var description: String = ""
    override var authorName = ""
    override var category = ""
    override var progressPercentage: Float = 0F

    override val stringResource: String = "type_cover_podcast"

    override var showTagCategory = false
    override val showTagAuthor = false
    override var showTagDownload: Boolean = false
    override val showTagPlus: Boolean = false
    override val showTagPlanPlus: Boolean = false
    override val showTagTop = false
    override var showTagTranscription: Boolean = false
    override var showTagNarratedBible: Boolean = false
    override var showTagRent: Boolean = false
    override var showTagPrice: Boolean = false
    override var ppv: Ppv? = null
    override var showTagDescription: Boolean = false
    override var daysAcquired: Int = 0
    override var openPlayer: Boolean = false
    override var showProgressBar: Boolean = false
}

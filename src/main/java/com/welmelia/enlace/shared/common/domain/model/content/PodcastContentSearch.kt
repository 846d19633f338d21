/*
 * Builds a podcast cover from a search result item instead of a Content, so each copied source
 * field is nullable and falls back to a default. The cover is a fixed 148 by 148. As with the
 * Content-based podcast adapter, all tags, progress and player flags start off.
 */
package com.welmelia.enlace.shared.common.domain.model.content

import com.welmelia.enlace.shared.common.domain.model.Ppv
import com.welmelia.enlace.shared.common.domain.model.response.ResultSearchItem

class PodcastContentSearch(
    searchItem: ResultSearchItem
) : ContentBase {
    override val id = searchItem.id ?: ""
    override val imageUrl = searchItem.imageUrl ?: ""
    override val title = searchItem.title ?: ""
    override var height: Int = 148
    override var width: Int = 148
    /**
     * A null content type defaults to "podcast", and a present one is lowercased, so "Podcast"
     * becomes "podcast".
     */
    override var type: String = searchItem.contentType?.lowercase() ?: "podcast"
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

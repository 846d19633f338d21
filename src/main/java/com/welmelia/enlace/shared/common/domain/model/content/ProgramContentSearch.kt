/*
 * Builds the display model for a Program hit from a search result, where every source field may be
 * null. The id, image and title fall back to an empty string, and type falls back to "program".
 * All tags, the play icon and progress are off, and the card size is a fixed 148 wide by 83 high
 * rather than a ContentSize lookup.
 */
package com.welmelia.enlace.shared.common.domain.model.content

import com.welmelia.enlace.shared.common.domain.model.response.ResultSearchItem

class ProgramContentSearch(
    searchItem: ResultSearchItem
) : PpvContentSearch(searchItem) {

    override val id: String = searchItem.id ?: ""
    override val imageUrl = searchItem.imageUrl ?: ""
    override val title = searchItem.title ?: ""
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
     * A missing contentType yields "program", and a present one is lowercased, so "Program"
     * becomes "program".
     */
    override var type: String = searchItem.contentType?.lowercase() ?: "program"
    override var height: Int = 83
    override var width: Int = 148
    override var openPlayer: Boolean = false
    override var progressPercentage: Float = 0f
    override var showProgressBar: Boolean = false
    override var showTagTranscription: Boolean = false
    override var showTagNarratedBible: Boolean = false
    override var showTagDownload: Boolean = false
}

/*
 * Builds the audiobook card from a ResultSearchItem on top of PpvContentSearch, which receives the
 * same item. A null id, image or title becomes an empty string. Size is a fixed 148 by 148 square
 * instead of ContentSize.AudioBook, and every tag flag declared here is false.
 */
package com.welmelia.enlace.shared.common.domain.model.content

import com.welmelia.enlace.shared.common.domain.model.response.ResultSearchItem

class AudiobookContentSearch (searchItem: ResultSearchItem) : PpvContentSearch(searchItem) {
    override val id: String = searchItem.id ?: ""
    override val imageUrl: String = searchItem.imageUrl ?: ""
    override val title: String = searchItem.title ?: ""
    override var height: Int = 148
    override var width: Int = 148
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
     * A missing contentType falls back to "audiobook", so type is never null; a present value such
     * as "AUDIOBOOK" becomes "audiobook".
     */
    override var type: String = searchItem.contentType?.lowercase() ?: "audiobook"
    override var authorName: String = ""
    override var category: String = ""
    override val showTagTop: Boolean = false
    override val showTagPlanPlus: Boolean = false
    override var description: String = ""
    override var showTagDescription: Boolean = false
}

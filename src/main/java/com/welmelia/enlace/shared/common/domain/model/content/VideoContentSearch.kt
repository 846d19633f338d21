/*
 * Builds the display model for a Video hit from a search result, with the play icon always on and
 * a fixed card of 148 by 84. Its two tags follow the item's index flag, but only when
 * showTranscription is true. Index false marks a transcription, index true marks a narrated bible,
 * and a null index sets neither. With showTranscription false, both tags stay off whatever index
 * holds.
 */
package com.welmelia.enlace.shared.common.domain.model.content

import com.welmelia.enlace.shared.common.domain.model.response.ResultSearchItem

class VideoContentSearch(
    searchItem: ResultSearchItem,
    showTranscription: Boolean
) : PpvContentSearch(searchItem) {

    override val id: String = searchItem.id ?: ""
    override val imageUrl = searchItem.imageUrl ?: ""
    override val title = searchItem.title ?: ""
    override val showTagPlus: Boolean = false
    override val showTagPlanPlus: Boolean = false
    override val showTagAuthor: Boolean = false
    override val showTagTop: Boolean = false
    override val showPlayIcon: Boolean = true
    override val stringResource: String = "type_cover_video"
    override var authorName: String = ""
    override var showTagCategory: Boolean = false
    override var category: String = ""
    override var showTagDescription: Boolean = false
    override var description: String = ""
    /**
     * Unlike the program search model, no default type is given, so a missing contentType leaves
     * the type empty.
     */
    override var type: String = searchItem.contentType?.lowercase() ?: ""
    override var height: Int = 84
    override var width: Int = 148
    override var openPlayer: Boolean = false
    override var progressPercentage: Float = 0f
    override var showProgressBar: Boolean = false

    /**
     * Indicates if this video is transcription
     */
    override var showTagTranscription: Boolean = (searchItem.index == false) and showTranscription
    /**
     * Indicates if this video is Narrated bible
     */
    override var showTagNarratedBible: Boolean = (searchItem.index == true) and showTranscription

    override var showTagDownload: Boolean = false
}

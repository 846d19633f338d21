/*
 * Builds an ebook ContentBase item from a search result, passing the item to PpvContentSearch and
 * filling the remaining fields in init. Each nullable field of the search item falls back to an
 * empty string. The size is a fixed 150 high by 100 wide instead of a shared size constant.
 */
package com.welmelia.enlace.shared.common.domain.model.content

import com.welmelia.enlace.shared.common.domain.model.response.ResultSearchItem

class EbookContentSearch(
    searchItem: ResultSearchItem,
): PpvContentSearch(searchItem) {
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
        // A result with no id still yields an item, with its id set to an empty string.
        id = searchItem.id ?: ""
        imageUrl = searchItem.imageUrl ?: ""
        title = searchItem.title ?: ""
        height = 150
        width = 100
        stringResource  = "type_cover_ebook"
        category = ""
        type = searchItem.contentType?.lowercase() ?: ""
        description = ""
    }
}

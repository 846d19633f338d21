/*
 * Wraps an optional EbookDetail as a ContentBase item, implementing the interface directly rather
 * than through a pay-per-view base class. A null detail produces an item with an empty id, title
 * and cover and no ppv. Otherwise init copies the ppv record and turns on the rent tag and the
 * progress bar only when the detail carries the matching data.
 */
package com.welmelia.enlace.shared.common.domain.model.content

import com.welmelia.enlace.shared.common.domain.model.Ppv
import com.welmelia.enlace.shared.read.domain.model.EbookDetail

class EbookDetailContent(
    ebookDetail: EbookDetail?,
) : ContentBase {
    override val id: String
    override val imageUrl: String
    override val title: String
    override var ppv: Ppv?
    override val stringResource: String
    override val showTagPlus = false
    override val showTagPlanPlus = false
    override val showPlayIcon = false
    override val showTagTop = false
    override val showTagAuthor = false
    override var height: Int
    override var width: Int
    override var progressPercentage = 0f
    override var showProgressBar = false
    override var openPlayer = false
    override var authorName: String = ""
    override var showTagDownload: Boolean = true
    override var showTagNarratedBible = false
    override var showTagTranscription = false
    override var showTagPrice: Boolean = false
    override var showTagRent: Boolean = false
    override var showTagDescription = false
    override var showTagCategory = false
    override var category: String = ""
    override var type: String = ""
    override var description: String = ""
    override var daysAcquired = 0

    init {
        id = ebookDetail?.id ?: ""
        imageUrl = ebookDetail?.imageUrl ?: ""
        title = ebookDetail?.title ?: ""
        height = 240
        width = 151
        stringResource  = "type_cover_ebook"
        category = ""
        type = "ebook"
        description = ""
        ppv = ebookDetail?.contentPpv
        // Both conditions are needed: an acquired ebook without a day count leaves showTagRent
        // false and daysAcquired at 0.
        if (ebookDetail?.acquired == true && ebookDetail.daysAcquired != null) {
            showTagRent = true
            daysAcquired = ebookDetail.daysAcquired
        }
        if (ebookDetail?.percentage != null) {
            showProgressBar = true
            // Converts a percentage to a fraction, so 45 becomes 0.45.
            progressPercentage = ebookDetail.percentage.toFloat() / 100f
        }
    }
}

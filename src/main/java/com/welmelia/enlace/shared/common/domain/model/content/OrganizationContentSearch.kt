/*
 * Wraps one search result as an organization card that satisfies ContentBase, copying only the id,
 * image URL and title from the ResultSearchItem. Every other display property is fixed when the
 * object is built. A null id, image URL or title becomes an empty string, so callers never see
 * null in those fields.
 */
package com.welmelia.enlace.shared.common.domain.model.content

import com.welmelia.enlace.shared.common.domain.model.Ppv
import com.welmelia.enlace.shared.common.domain.model.response.ResultSearchItem

class OrganizationContentSearch(searchItem: ResultSearchItem): ContentBase {
    override val id: String = searchItem.id ?: ""
    override val imageUrl: String = searchItem.imageUrl ?: ""
    override val title: String = searchItem.title ?: ""
    /**
     * The size is a fixed 83 by 148 instead of coming from ContentSize; height and width stay var,
     * so callers may resize the card after building it.
     */
    override var height: Int = 83
    override var width: Int = 148
    override val stringResource: String = "type_cover_organization"
    override var daysAcquired: Int = 0
    override var progressPercentage: Float = 0f
    override var ppv: Ppv? = null
    override var openPlayer = false
    override var showProgressBar: Boolean = false
    override var showTagCategory: Boolean = false
    override var showTagRent: Boolean = false
    override var showTagPrice: Boolean = false
    override var showTagDownload: Boolean = false
    override var showTagNarratedBible: Boolean = false
    override var showTagTranscription: Boolean = false
    override var showTagDescription: Boolean = false
    override val showPlayIcon: Boolean = false
    override val showTagPlus: Boolean = false
    override val showTagPlanPlus: Boolean = false
    override val showTagTop: Boolean = false
    override val showTagAuthor: Boolean = false
    override var authorName: String = ""
    override var category: String = ""
    /**
     * The search item's content type is lowercased, so "ORGANIZATION" becomes "organization"; a
     * null contentType falls back to "person".
     */
    override var type: String = searchItem.contentType?.lowercase() ?: "person"
    override var description: String = ""
}

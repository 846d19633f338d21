/*
 * Wraps one search result as a person card that satisfies ContentBase, copying the id, image URL
 * and title from the ResultSearchItem and turning any null among them into an empty string. Every
 * other display property is fixed when the object is built.
 */
package com.welmelia.enlace.shared.common.domain.model.content

import com.welmelia.enlace.shared.common.domain.model.Ppv
import com.welmelia.enlace.shared.common.domain.model.response.ResultSearchItem

class PersonContentSearch(searchItem: ResultSearchItem): ContentBase {
    override val id: String = searchItem.id ?: ""
    override val imageUrl: String = searchItem.imageUrl ?: ""
    override val title: String = searchItem.title ?: ""
    override var height: Int = 83
    override var width: Int = 148
    /**
     * This is the cover label key for people; the size above is the fixed 83 by 148 used for
     * search results, not ContentSize.Person.
     */
    override val stringResource: String = "type_cover_person"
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
     * A null contentType falls back to "person"; any other value is lowercased, so "PERSON"
     * becomes "person".
     */
    override var type: String = searchItem.contentType?.lowercase() ?: "person"
    override var description: String = ""
}

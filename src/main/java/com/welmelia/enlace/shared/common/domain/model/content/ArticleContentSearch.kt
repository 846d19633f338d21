/*
 * Builds the same article card as ArticleContent, but from a ResultSearchItem whose fields are all
 * read as nullable: a missing id, image or title becomes an empty string. authorName starts empty
 * instead of being read from the item, so the author tag is on but has no text until a caller sets
 * it.
 */
package com.welmelia.enlace.shared.common.domain.model.content

import com.welmelia.enlace.shared.common.domain.model.Ppv
import com.welmelia.enlace.shared.common.domain.model.response.ResultSearchItem

class ArticleContentSearch (searchItem: ResultSearchItem) : ContentBase {
    override val id: String = searchItem.id ?: ""
    override val imageUrl: String = searchItem.imageUrl ?: ""
    override val title: String = searchItem.title ?: ""
    override var daysAcquired: Int = 0
    /**
     * Size is fixed at 83 by 148 instead of coming from ContentSize.Article, so changing that
     * constant leaves search cards unchanged.
     */
    override var height: Int = 83
    override var width: Int = 148
    override val stringResource: String = "type_cover_article"
    override var ppv: Ppv? = null
    override var openPlayer: Boolean = false
    override var progressPercentage: Float = 0f
    override var showTagDownload: Boolean = false
    override var showTagRent: Boolean = false
    override var showTagPrice: Boolean = false
    override var showProgressBar: Boolean = false
    override val showTagPlus: Boolean = false
    override val showTagTop: Boolean = false
    override val showTagAuthor: Boolean = true
    override var showTagCategory: Boolean = true
    /**
     * Upper-cased as in ArticleContent, for example "news" to "NEWS"; a null category gives an
     * empty string.
     */
    override var category: String = searchItem.category?.uppercase() ?: ""
    override var showTagTranscription: Boolean = false
    override var showTagNarratedBible: Boolean = false
    override val showPlayIcon: Boolean = false
    /**
     * A present contentType is lower-cased, matching the lower-case fallback "article", so one
     * casing reaches consumers of type.
     */
    override var type: String = searchItem.contentType?.lowercase() ?: "article"
    override var authorName: String = ""
    override val showTagPlanPlus: Boolean = false
    override var description: String = ""
    override var showTagDescription: Boolean = false
}

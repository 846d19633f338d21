/*
 * Turns a Content into an article card by copying its id, title, image, category and author into
 * the card fields, with a null image, category or author becoming an empty string. The display
 * flags are fixed: author and category tags are on, while the price, rent, download, progress and
 * play indicators are off. The fields declared as var start at these defaults and can be changed
 * after construction.
 */
package com.welmelia.enlace.shared.common.domain.model.content

import com.welmelia.enlace.shared.common.domain.model.Content
import com.welmelia.enlace.shared.common.domain.model.Ppv
import com.welmelia.enlace.shared.common.domain.utilities.ContentSize

class ArticleContent(content: Content) : ContentBase {
    override val id: String = content.id
    override val imageUrl: String = content.imageUrl ?: ""
    override val title: String = content.name
    override var daysAcquired: Int = 0
    override var height: Int = ContentSize.Article.height
    override var width: Int = ContentSize.Article.width
    override val stringResource: String = "type_cover_article"
    /**
     * Articles start with no Ppv, but ppv is a var, so a caller can attach one later.
     */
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
     * Category is upper-cased, so "news" becomes "NEWS"; a null category gives an empty string
     * while showTagCategory still stays true.
     */
    override var category: String = content.category?.uppercase() ?: ""
    override var showTagTranscription: Boolean = false
    override var showTagNarratedBible: Boolean = false
    override val showPlayIcon: Boolean = false
    /**
     * Type is lower-cased here, as in ArticleContentSearch.
     */
    override var type: String = content.type.lowercase()
    override var authorName: String = content.author ?: ""
    override val showTagPlanPlus: Boolean = false
    override var description: String = ""
    override var showTagDescription: Boolean = false
}

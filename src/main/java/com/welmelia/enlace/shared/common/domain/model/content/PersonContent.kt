/*
 * Turns a domain Content into a person card that satisfies ContentBase, taking its id, name and
 * image and sizing it with ContentSize.Person. Unlike the search variants, the id and name are
 * copied as they are. Only a null image URL is replaced, with an empty string.
 */
package com.welmelia.enlace.shared.common.domain.model.content

import com.welmelia.enlace.shared.common.domain.model.Content
import com.welmelia.enlace.shared.common.domain.model.Ppv
import com.welmelia.enlace.shared.common.domain.utilities.ContentSize

class PersonContent(content: Content): ContentBase {
    override val id: String = content.id
    override val imageUrl: String = content.imageUrl ?: ""
    override val title: String = content.name
    override var height: Int = ContentSize.Person.height
    override var width: Int = ContentSize.Person.width
    override val stringResource: String = "type_cover_person"
    override var daysAcquired: Int = 0
    override var progressPercentage: Float = 0f
    override var ppv: Ppv? = null
    /**
     * Player, progress, rental and tag flags all start off; the ones declared var can be switched
     * on later by whoever holds the card, while the val ones stay false.
     */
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
     * The content's type is lowercased with no fallback, so "Person" becomes "person".
     */
    override var type: String = content.type.lowercase()
    override var description: String = ""
}

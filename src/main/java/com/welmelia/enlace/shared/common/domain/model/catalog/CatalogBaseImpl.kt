/*
 * Turns a Catalog into a paged content list: the constructor converts the catalog's carousel into
 * ContentBase items, getMoreContent tells the caller when to request another page, and
 * setMoreContent appends that page converted with the same settings. The isLoadingMore flag is
 * read here to block repeat requests.
 */
package com.welmelia.enlace.shared.common.domain.model.catalog

import com.welmelia.enlace.shared.common.domain.model.Carousel
import com.welmelia.enlace.shared.common.domain.model.Catalog
import com.welmelia.enlace.shared.common.domain.model.Content
import com.welmelia.enlace.shared.common.domain.model.ContentSettings
import com.welmelia.enlace.shared.common.domain.model.content.ContentBase
import com.welmelia.enlace.shared.common.domain.model.getContents
import com.welmelia.enlace.shared.common.domain.utilities.CatalogsUser
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Base Content List Implement
 *
 * @property id String
 * @property name String
 * @property contentType String
 * @property isHorizontal Boolean
 *
 */
class CatalogBaseImpl constructor(
    catalog: Catalog,
    private val contentSettings: ContentSettings = ContentSettings.default) : CatalogBase {
    override var page: Int = 0
    override val id: String = catalog.id
    override val name: String = catalog.name.uppercase()
    override val contentType: String = catalog.contentType
    /**
     * The compare ignores case, so "horizontal" or "HORIZONTAL" both give true.
     */
    override val isHorizontal: Boolean = catalog.type.uppercase() == "Horizontal".uppercase()
    override var contents: List<ContentBase> = mutableListOf()
    override var isLoadingMore = MutableStateFlow(false)
    override val totalContents: Int = catalog.carousel.total

    init {
        // The play icon is shown only for the continue-watching catalog, and toMutableList lets
        // setMoreContent append in place.
        contents = catalog.carousel.getContents(
            isHorizontal = isHorizontal,
            showPlayIcon = catalog.id == CatalogsUser.ContinueWatching.id,
            contentSettings = contentSettings
        ).toMutableList()
    }

    /**
     * With totalContents 50 and 20 loaded, index 19 while not loading gives true, and index 18
     * gives false.
     */
    override fun getMoreContent(indexCurrentContents: Int): Boolean =
        if (contents.size < totalContents && indexCurrentContents == contents.size - 1 && !isLoadingMore.value)
            true
        else
            false

    /**
     * Needs a non-empty list, because first() throws on an empty one; new items copy the first
     * item's showPlayIcon.
     */
    override fun setMoreContent(contents: List<Content>) {
        val carousel = Carousel(0, contents)
        (this.contents as MutableList).addAll(carousel.getContents(
            isHorizontal = isHorizontal,
            showPlayIcon = this.contents.first().showPlayIcon,
            contentSettings = contentSettings))
    }
}

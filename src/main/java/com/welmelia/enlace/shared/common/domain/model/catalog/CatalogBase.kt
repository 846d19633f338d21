package com.welmelia.enlace.shared.common.domain.model.catalog

import com.welmelia.enlace.shared.common.domain.model.Content
import com.welmelia.enlace.shared.common.domain.model.content.ContentBase
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Base Content List
 *
 * @property id String
 * @property name String
 * @property contentType String
 * @property isHorizontal Boolean
 */
interface CatalogBase {
    /**
     * Page counter for paging; only stored here, never advanced by these members.
     */
    var page : Int
    val id: String
    val name: String
    val contentType: String
    val isHorizontal: Boolean
    val totalContents: Int
    var isLoadingMore: MutableStateFlow<Boolean>
    var contents: List<ContentBase>

    /**
     * Appends a further page of contents to the catalog.
     */
    fun setMoreContent(contents: List<Content>)
    /**
     * Returns true when the item at the given index should trigger loading the next page.
     */
    fun getMoreContent(indexCurrentContents: Int): Boolean
}

/*
 * Maps a list index to the content type of the filter at that index.
 */
package com.welmelia.enlace.common.ui.search

internal class ItemContentType(
    private val contentType: (SearchFilters) -> Any?,
    private val items: List<SearchFilters>,
) : (Int) -> Any?{
    override fun invoke(index: Int): Any? = contentType(items[index])
}

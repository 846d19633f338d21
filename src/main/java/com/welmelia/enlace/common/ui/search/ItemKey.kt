/*
 * Maps a list index to the key of the filter at that index.
 */
package com.welmelia.enlace.common.ui.search

internal class ItemKey(private val key: (SearchFilters) -> Any, private val items: List<SearchFilters>) :
    (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}

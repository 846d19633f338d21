/*
 * Maps a list index to a content type by applying contentType to that item.
 */
package com.welmelia.enlace.common.ui.search

class ItemContentTypeAt(
    private val contentType: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return contentType(items[index])
    }
}

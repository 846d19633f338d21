/*
 * Adapts a per-item content-type function into the index-based lookup that lazy lists use, by
 * applying it to items[index].
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

class ItemContentType(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}

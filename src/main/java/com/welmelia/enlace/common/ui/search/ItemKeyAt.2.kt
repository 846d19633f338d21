/*
 * Maps a list index to the key computed for the item at that position.
 */
package com.welmelia.enlace.common.ui.search

private class ItemKeyAt(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}

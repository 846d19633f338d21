/*
 * Key function that returns null for every item.
 */
package com.welmelia.enlace.common.ui.search

internal object DefaultItemKey : (Any) -> Any? {
    override fun invoke(item: Any): Any? = null
}

/*
 * Key function that ignores its item and always returns null.
 */
package com.welmelia.enlace.common.ui.search

object DefaultItemKey : (Any) -> Nothing? {
    override fun invoke(item: Any): Nothing? {
        return null
    }
}

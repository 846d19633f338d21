/*
 * A content-type function that returns null for every item it is given.
 */
package com.welmelia.enlace.common.ui.search

private data object NullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}

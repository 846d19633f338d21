/*
 * Deprecated listener with one callback for each item action; every callback takes no arguments
 * and returns nothing.
 */
package com.welmelia.enlace.common.ui.common.genericAction

@Deprecated("This interface will be removed")
interface GenericActionListener {
    fun onClickLike()
    fun onClickFollow()
    fun onClickShare()
    fun onClickResource()
    fun onClickDelete()
}

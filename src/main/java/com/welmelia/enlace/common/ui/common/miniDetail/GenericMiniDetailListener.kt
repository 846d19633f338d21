/*
 * Deprecated callback contract for action, like, follow and delete clicks in a mini detail.
 */
package com.welmelia.enlace.common.ui.common.miniDetail

@Deprecated("This interface will be removed")
interface GenericMiniDetailListener {
    fun onClickAction()
    fun onClickLike()
    fun onClickFollow()
    fun onClickDelete()
}

/*
 * A listener whose every click handler does nothing, so the mini-detail can run with no reactions
 * wired.
 */
package com.welmelia.enlace.common.ui.common.miniDetail

class PreviewMiniDetailListener : GenericMiniDetailListener {
    override fun onClickDelete() {}

    override fun onClickFollow() {}

    override fun onClickLike() {}

    override fun onClickAction() {}
}

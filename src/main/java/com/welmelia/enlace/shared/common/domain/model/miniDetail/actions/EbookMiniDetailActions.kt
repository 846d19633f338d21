/*
 * Ebook flags are fixed: like and follow are shown, while delete and resources start hidden.
 */
package com.welmelia.enlace.shared.common.domain.model.miniDetail.actions

class EbookMiniDetailActions : ActionsModel() {
    override val showLike: Boolean = true
    override val showFollow: Boolean = true
    override var showDelete: Boolean = false
    override val showResources: Boolean = false
}

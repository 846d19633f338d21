/*
 * Video flags: like is always on, resources is set by each caller, and follow stays off unless
 * passed true.
 */
package com.welmelia.enlace.shared.common.domain.model.miniDetail.actions

class VideoMiniDetailActions(
    override val showResources: Boolean,
    override val showFollow: Boolean = false
) : ActionsModel() {
    override val showLike: Boolean = true
    /**
     * Starts false but stays mutable, so a caller can enable delete later.
     */
    override var showDelete: Boolean = false
}

/*
 * Declares the set of action flags a mini detail view reads: like, follow, delete and resources.
 */
package com.welmelia.enlace.shared.common.domain.model.miniDetail.actions

abstract class ActionsModel {
    abstract val showLike: Boolean
    abstract val showFollow: Boolean
    /**
     * This is the only flag declared var, so subclasses must allow it to change after
     * construction.
     */
    abstract var showDelete: Boolean
    abstract val showResources: Boolean
}

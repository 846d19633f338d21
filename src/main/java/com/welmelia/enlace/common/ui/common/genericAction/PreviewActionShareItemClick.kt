package com.welmelia.enlace.common.ui.common.genericAction

/**
 * Share click handler whose invoke does nothing at all.
 */
object PreviewActionShareItemClick : () -> Unit {
    override fun invoke() {
        // Do nothing.
    }
}

/*
 * Adapts the listener's action click into a plain no-argument callback.
 */
package com.welmelia.enlace.common.ui.common.miniDetail

class ContentDetailOnClickAction(
    private val listener: GenericMiniDetailListener
) : () -> Unit {
    override fun invoke() {
        listener.onClickAction()
    }
}

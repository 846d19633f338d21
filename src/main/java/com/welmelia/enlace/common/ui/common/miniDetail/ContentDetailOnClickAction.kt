/*
 * Wraps a view model as a no-argument callback that forwards to onClickAction.
 */
package com.welmelia.enlace.common.ui.common.miniDetail

internal class ContentDetailOnClickAction(private val viewModel: GenericMiniDetailViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onClickAction()
    }
}

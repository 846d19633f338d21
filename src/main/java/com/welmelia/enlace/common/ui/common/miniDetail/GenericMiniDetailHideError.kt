/*
 * Callback whose only effect is clearing the view model's access-code purchase error flag.
 */
package com.welmelia.enlace.common.ui.common.miniDetail

internal class GenericMiniDetailHideError(private val viewModel: GenericMiniDetailViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.isErrorPurchaseAccessCode = false
    }
}

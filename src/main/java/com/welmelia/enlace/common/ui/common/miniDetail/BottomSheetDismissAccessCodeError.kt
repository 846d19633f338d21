/*
 * Dismisses an access-code purchase error by clearing the view model's error flag, without
 * touching the sheet's visibility.
 */
package com.welmelia.enlace.common.ui.common.miniDetail

class BottomSheetDismissAccessCodeError(
    private val viewModel: GenericMiniDetailViewModelOld,
) : () -> Unit {
    override fun invoke() {
        viewModel.isErrorPurchaseAccessCode = false
    }
}

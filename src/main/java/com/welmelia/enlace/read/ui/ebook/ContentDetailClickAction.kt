/*
 * Wraps the view model's click handler as a no-argument lambda.
 */
package com.welmelia.enlace.read.ui.ebook

class ContentDetailClickAction(private val viewModel: EbookMiniDetailViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onClickAction()
    }
}

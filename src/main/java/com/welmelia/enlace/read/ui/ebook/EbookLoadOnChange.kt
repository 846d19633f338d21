/*
 * Loads the ebook through the view model when passed true; false does nothing.
 */
package com.welmelia.enlace.read.ui.ebook

class EbookLoadOnChange(private val viewModel: EbookMiniDetailViewModel) : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
        if (loaded) {
            viewModel.loadEbook()
        }
    }
}

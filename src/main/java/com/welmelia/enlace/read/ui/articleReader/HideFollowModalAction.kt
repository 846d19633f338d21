/*
 * Callback that closes the follow modal by clearing the view model's flag.
 */
package com.welmelia.enlace.read.ui.articleReader

internal class HideFollowModalAction(private val viewModel: ArticleReaderViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.genericActionManager.showFollowModal = false
    }
}

/*
 * Toggles following the article's topic. It flips isTopicFollow first, so loadFollowFromList
 * receives the new value, whereas the person toggle passes the old one.
 */
package com.welmelia.enlace.read.ui.articleReader

import com.welmelia.enlace.shared.common.domain.utilities.FollowItemEnum

internal class ToggleTopicFollowAction(private val viewModel: ArticleReaderViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.isTopicFollow = !viewModel.isTopicFollow
        viewModel.genericActionManager.loadFollowFromList(
            viewModel.articleData?.article?.content?.topicId ?: "",
            viewModel.isTopicFollow,
            FollowItemEnum.topic.toString()
        )
    }
}

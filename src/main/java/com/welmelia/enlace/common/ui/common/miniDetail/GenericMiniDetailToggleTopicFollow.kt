/*
 * Callback that flips the topic follow flag first, then reports that new value to the action
 * manager.
 */
package com.welmelia.enlace.common.ui.common.miniDetail

import com.welmelia.enlace.shared.common.domain.utilities.FollowItemEnum

internal class GenericMiniDetailToggleTopicFollow(private val viewModel: GenericMiniDetailViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.isTopicFollow = !viewModel.isTopicFollow
        // A missing model or topic sends an empty id.
        viewModel.genericActionManager.loadFollowFromList(viewModel.model?.topic?.id ?: "", viewModel.isTopicFollow, FollowItemEnum.topic.toString())
    }
}

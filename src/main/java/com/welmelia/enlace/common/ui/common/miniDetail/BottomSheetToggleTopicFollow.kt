/*
 * Toggles following the view model's current topic.
 */
package com.welmelia.enlace.common.ui.common.miniDetail

import com.welmelia.enlace.shared.common.domain.utilities.FollowItemEnum

class BottomSheetToggleTopicFollow(
    private val viewModel: GenericMiniDetailViewModelOld,
) : () -> Unit {
    override fun invoke() {
        // The flag is flipped first, so the follow request receives the new state; a null topic id
        // is sent as an empty string.
        viewModel.isTopicfollow = !viewModel.isTopicfollow
        viewModel.loadFollowFromList(
            viewModel.topicId ?: "",
            viewModel.isTopicfollow,
            FollowItemEnum.topic.toString()
        )
    }
}

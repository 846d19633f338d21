/*
 * Toggles whether a topic is followed. It flips the shared follow state first, so the view model
 * receives the new value along with the topic id and the topic kind. Two quick taps therefore send
 * true and then false, or false and then true.
 */
package com.welmelia.enlace.common.ui.common.genericAction

import androidx.compose.runtime.MutableState

import com.welmelia.enlace.common.ui.common.miniDetail.GenericMiniDetailViewModelOld
import com.welmelia.enlace.shared.common.domain.model.MiniDetailData
import com.welmelia.enlace.shared.common.domain.utilities.FollowItemEnum

class ModalFollowTopicToggle(
    private val viewModel: GenericMiniDetailViewModelOld,
    private val data: MiniDetailData,
    private val isTopicFollow: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isTopicFollow.value = isTopicFollow.value.not()
        viewModel.loadFollowFromList(
            data.topicId,
            isTopicFollow.value,
            FollowItemEnum.topic.toString()
        )
    }
}

/*
 * Follow toggle for the given data: flips the local follow state, then calls loadFollowFromList
 * with the data's topicId on the view model.
 */
package com.welmelia.enlace.common.ui.common.genericAction

import androidx.compose.runtime.MutableState
import com.welmelia.enlace.shared.common.domain.model.MiniDetailData

private class ModalFollowToggleHandler(
    private val viewModel: GenericActionViewModel,
    private val data: MiniDetailData,
    private val followState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        followState.value = !followState.value
        viewModel.loadFollowFromList(data.topicId)
    }
}

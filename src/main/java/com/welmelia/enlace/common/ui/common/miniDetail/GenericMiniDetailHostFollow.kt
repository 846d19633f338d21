/*
 * Callback for a host follow tap: it reports the host's current follow state to the action
 * manager, then flips the flag on the matching model host and on the item.
 */
package com.welmelia.enlace.common.ui.common.miniDetail

import com.welmelia.enlace.shared.common.domain.model.response.Host
import com.welmelia.enlace.shared.common.domain.utilities.FollowItemEnum

internal class GenericMiniDetailHostFollow(private val viewModel: GenericMiniDetailViewModel) : (Host) -> Unit {
    override fun invoke(item: Host) {
        // Sends the state from before the flips; a null id becomes an empty string.
        viewModel.genericActionManager.loadFollowFromList(item.id ?: "", item.isFollow, FollowItemEnum.person.toString())
        viewModel.model?.hosts?.firstOrNull { it.id == item.id }?.apply {
            isFollow = !isFollow
        }
        item.isFollow = !item.isFollow
    }
}

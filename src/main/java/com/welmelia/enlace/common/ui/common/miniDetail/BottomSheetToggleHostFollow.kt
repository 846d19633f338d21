/*
 * Toggles following a host. It hands the host's id and current follow flag to the view model as a
 * person item, then flips the matching person-list entry.
 */
package com.welmelia.enlace.common.ui.common.miniDetail

import com.welmelia.enlace.shared.common.domain.model.response.Host
import com.welmelia.enlace.shared.common.domain.utilities.FollowItemEnum

class BottomSheetToggleHostFollow(
    private val viewModel: GenericMiniDetailViewModelOld,
) : (Host) -> Unit {
    override fun invoke(it: Host) {
        viewModel.loadFollowFromList(
            it.id ?: "",
            it.isFollow,
            FollowItemEnum.person.toString()
        )
        // If there is no match or the list is null, the list is left unchanged.
        viewModel.personList?.find { person -> person.id == it.id }
            ?.let { person -> person.isFollow = !person.isFollow }
    }
}

/*
 * Toggles following a person. It reports the request to the follow manager, then flips isFollow on
 * the matching view model person and on the passed item.
 */
package com.welmelia.enlace.read.ui.articleReader

import com.welmelia.enlace.shared.common.domain.model.response.Host
import com.welmelia.enlace.shared.common.domain.utilities.FollowItemEnum

internal class TogglePersonFollowAction(private val viewModel: ArticleReaderViewModel) :
    (Host) -> Unit {
    override fun invoke(item: Host) {
        // This receives isFollow before the flips below, and a null id is sent as an empty string.
        viewModel.genericActionManager.loadFollowFromList(
            item.id ?: "",
            item.isFollow,
            FollowItemEnum.person.toString()
        )
        viewModel.persons?.firstOrNull { it.id == item.id }?.let { it.isFollow = !it.isFollow }
        item.isFollow = !item.isFollow
    }
}

/*
 * Fills the lazy list of a follow modal. While the view model is loading an action, it shows three
 * placeholder rows; otherwise it shows one row per person, keyed by id. Tapping a row flips that
 * person's followed flag and passes the new value to the view model together with the person kind.
 */
package com.welmelia.enlace.common.ui.common.genericAction

import androidx.compose.foundation.lazy.LazyListScope

import com.welmelia.enlace.common.ui.common.miniDetail.GenericMiniDetailViewModelOld
import com.welmelia.enlace.shared.common.domain.model.HostData
import com.welmelia.enlace.shared.common.domain.utilities.FollowItemEnum

class ModalFollowPersonList(
    private val viewModel: GenericMiniDetailViewModelOld,
    private val persons: List<HostData>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        if (viewModel.loadingAction) {
            lazyColumn.items(3) {
                LoadingHostItem()
            }
        } else {

            lazyColumn.items(
                persons.size,
                key = { index ->
                    persons[index].id
                }
            ) { index ->

                with(persons[index]) {
                    // Unpublished persons still take a slot and a key but render nothing.
                    if (isPublished) {
                        OldFollowItem(
                            this.fullName,
                            this.isFollowed
                        ) {
                            this.isFollowed = !this.isFollowed
                            viewModel.loadFollowFromList(
                                this.id,
                                this.isFollowed,
                                FollowItemEnum.person.toString()
                            )
                        }
                    }
                }
            }
        }

    }
}

/*
 * Fills a lazy list with follow rows for the given persons, or with placeholder rows while the
 * view model reports loading. Each row is keyed by the person's id. Only published persons render
 * a row, though unpublished ones still take an item slot.
 */
package com.welmelia.enlace.common.ui.common.genericAction

import androidx.compose.foundation.lazy.LazyListScope
import com.welmelia.enlace.shared.common.domain.model.HostData

private class ModalFollowPersonsList(
    private val viewModel: GenericActionViewModel,
    private val persons: List<HostData>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        if (viewModel.loading) {
            // Three placeholder rows while the list is loading
            lazyColumn.items(3, itemContent = `ComposableSingletons$GenericActionsAppKt`.INSTANCE.`getLambda_1$app_release`())
        } else {
            lazyColumn.items(
                persons.size,
                key = { index -> persons[index].id },
                contentType = { _: Int -> null },
            ) { index ->
                val data = persons[index]
                if (data.isPublished) {
                    // On tap, the person's isFollowed flag is flipped on the data object before
                    // loadFollowFromList is called with the same id.
                    FollowItem(
                        name = data.fullName,
                        isFollowed = data.isFollowed,
                        onFollowClick = {
                            data.isFollowed = !data.isFollowed
                            viewModel.loadFollowFromList(data.id)
                        },
                    )
                }
            }
        }
    }
}
